/*
 * Declares an empty class in the update package with no members.
 */
package app.update

class UpdateDialogStub {

}
