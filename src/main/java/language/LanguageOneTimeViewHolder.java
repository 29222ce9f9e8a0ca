/*
 * Row holder for the one-time language layout. It binds the root view once at creation, so each
 * later bind reuses the binding's views without looking them up again.
 */
package language;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageShimmerBinding;

public final class LanguageOneTimeViewHolder extends RecyclerView.ViewHolder {
    public final LanguageShimmerBinding binding;

    public LanguageOneTimeViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = LanguageShimmerBinding.bindLanguage(constraintLayout);
    }
}
