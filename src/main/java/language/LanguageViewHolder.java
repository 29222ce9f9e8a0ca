/*
 * Row holder for the regular language item layout. It keeps the binding made from the root view,
 * so binds reach languageName and languageRadio directly.
 */
package language;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageItemBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageItemBinding binding;

    public LanguageViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = LanguageItemBinding.bind(constraintLayout);
    }
}
