package binding

/**
 * 用于标注成员变量的注解，
 * 这个注解是保留到运行时：RUNTIME。
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonName(val value:String)
