package app.main.base;

import app.base.FontScaleFragment;

/**
 * The base of the wallet's fragments: FontScaleFragment, which keeps the font scale at 1.
 */
public class BaseFragment extends FontScaleFragment {
}
