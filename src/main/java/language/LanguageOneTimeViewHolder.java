package language;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.callbacks.BaseViewHolder;

import app.binding.LanguageShimmerBinding;

/**
 * Holder for the one-time layout; the binding is created from the root view so the adapter can
 * reach the child views.
 */
public final class LanguageOneTimeViewHolder extends BaseViewHolder {
    public final LanguageShimmerBinding binding;

    public LanguageOneTimeViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = LanguageShimmerBinding.bindLanguage(constraintLayout);
    }
}
