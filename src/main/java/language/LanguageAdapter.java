/*
 * Shows a list of LanguageModel entries in one of two row styles picked by kind.
 * onCreateViewHolder inflates the layout and holder for that kind, and onBindViewHolder fills the
 * row's views from the model and attaches a fresh LanguageClickListener. That listener mutates the
 * selected flags in the same list, calls the selection callback and redraws every row. So each
 * bind must set every color, background and visibility explicitly, or recycled rows keep stale
 * styling.
 */
package language;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import app.binding.LanguageShimmerBinding;
import app.binding.LanguageItemBinding;


import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageModel;


import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<ViewHolder> {
    // 0 uses the one-time language layout, any other value the regular language item layout
    public final int kind;
    /**
     * Stored by reference; the click listener flips selected flags on these elements and
     * getItemCount reads its size.
     */
    public final ArrayList languages;
    /**
     * Called with the tapped language's name each time a row is clicked.
     */
    public final Function1 onLanguageSelected;

    public LanguageAdapter(ArrayList languageModel, Function1 onLanguageSelected, int kind) {
        super();
        this.kind = kind;
        // Both branches assign the same fields, so any kind value builds a working adapter.
        switch (kind) {
            case 1:
                this.languages = languageModel;
                this.onLanguageSelected = onLanguageSelected;
                return;
            default:
                this.languages = languageModel;
                this.onLanguageSelected = onLanguageSelected;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.languages.size();
            default:
                return this.languages.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        int parseColor;
        LanguageClickListener languageClickListener;
        // The branch must match the holder type made by onCreateViewHolder for the same kind,
        // otherwise the cast fails.
        switch (this.kind) {
            case 0:
                LanguageOneTimeViewHolder oneTimeHolder = (LanguageOneTimeViewHolder) holder;
                Object item = this.languages.get(i);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                LanguageModel languageModel = (LanguageModel) item;
                String name = languageModel.getName();
                // Names are split at the first "(": "French (Français)" puts "French" in
                // secondView and "Français" in thirdView, after trimming and removing both
                // parentheses.
                int parenIndex = name.indexOf("(");
                LanguageShimmerBinding languageShimmerBinding = oneTimeHolder.binding;
                if (parenIndex != -1) {
                    String substring = name.substring(0, parenIndex);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    String trimmedName = substring.trim();
                    String afterParen = name.substring(parenIndex + 1, name.length());
                    Intrinsics.checkNotNullExpressionValue(afterParen, "substring(...)");
                    String replace = afterParen.replace("(", "");
                    ((TextView) languageShimmerBinding.secondView).setText(trimmedName);
                    TextView textView = (TextView) languageShimmerBinding.thirdView;
                    textView.setText(replace.replace(")", "").trim());
                    // Visibility 0 is VISIBLE; it is restored here because a recycled row may have
                    // had thirdView set to GONE (8) below.
                    textView.setVisibility(0);
                } else {
                    ((TextView) languageShimmerBinding.secondView).setText(name);
                    ((TextView) languageShimmerBinding.thirdView).setVisibility(8);
                }
                // Selected rows use the highlighted background, darker secondary text and a tinted
                // code badge; the unselected branch below sets the same properties to plainer
                // values.
                if (languageModel.isSelected()) {
                    languageShimmerBinding.getConstraintRoot().setBackgroundResource(R.drawable.bg_language_selected_item);
                    ((TextView) languageShimmerBinding.secondView).setTextColor(Color.parseColor("#000000"));
                    ((TextView) languageShimmerBinding.thirdView).setTextColor(Color.parseColor("#757575"));
                    TextView codeView = (TextView) languageShimmerBinding.firstView;
                    codeView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d5e5e0")));
                    parseColor = Color.parseColor("#000000");
                    codeView.setTextColor(parseColor);
                    ((TextView) languageShimmerBinding.firstView).setText(languageModel.getCode());
                    ((RadioButton) languageShimmerBinding.fourthView).setChecked(languageModel.isSelected());
                    // A new listener per bind captures the current position i, so a recycled view
                    // never reports its old index.
                    languageClickListener = new LanguageClickListener(this, i, 0);
                    oneTimeHolder.itemView.setOnClickListener(languageClickListener);
                    return;
                }
                languageShimmerBinding.getConstraintRoot().setBackgroundResource(R.drawable.bg_language_item);
                ((TextView) languageShimmerBinding.secondView).setTextColor(Color.parseColor("#000000"));
                ((TextView) languageShimmerBinding.thirdView).setTextColor(Color.parseColor("#99757575"));
                TextView codeView = (TextView) languageShimmerBinding.firstView;
                codeView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e8e8e8")));
                parseColor = Color.parseColor("#757575");
                codeView.setTextColor(parseColor);
                ((TextView) languageShimmerBinding.firstView).setText(languageModel.getCode());
                ((RadioButton) languageShimmerBinding.fourthView).setChecked(languageModel.isSelected());
                languageClickListener = new LanguageClickListener(this, i, 0);
                oneTimeHolder.itemView.setOnClickListener(languageClickListener);
                return;
            default:
                LanguageViewHolder itemHolder = (LanguageViewHolder) holder;
                Object languageItem = this.languages.get(i);
                Intrinsics.checkNotNullExpressionValue(languageItem, "get(...)");
                LanguageModel itemModel = (LanguageModel) languageItem;
                String itemName = itemModel.getName();
                int itemParenIndex = itemName.indexOf("(");
                LanguageItemBinding languageItemBinding = itemHolder.binding;
                if (itemParenIndex != -1) {
                    // The text before "(" is styled in black at 15sp, and the parenthesized rest
                    // in gray at 12sp, while sans-serif spans the whole string.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(itemName);
                    Context context = languageItemBinding.rootLayout.getContext();
                    // Unit 2 is scaled pixels; AbsoluteSizeSpan expects raw pixels, so both sizes
                    // are converted with the row's display metrics.
                    int applyDimension = (int) TypedValue.applyDimension(2, 15.0f, context.getResources().getDisplayMetrics());
                    int smallDimension = (int) TypedValue.applyDimension(2, 12.0f, context.getResources().getDisplayMetrics());
                    int nameColor = Color.parseColor("#000000");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(nameColor);
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the style does not spread to text
                    // inserted at a span edge.
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, itemParenIndex, 33);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(applyDimension), 0, itemParenIndex, 33);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), itemParenIndex, itemName.length(), 33);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(smallDimension), itemParenIndex, itemName.length(), 33);
                    spannableStringBuilder.setSpan(new TypefaceSpan("sans-serif"), 0, itemName.length(), 33);
                    languageItemBinding.languageName.setText(spannableStringBuilder);
                } else {
                    // Without a parenthesis, the same black, 15sp, sans-serif style is set on the
                    // TextView itself instead of through spans.
                    languageItemBinding.languageName.setText(itemName);
                    languageItemBinding.languageName.setTextColor(Color.parseColor("#000000"));
                    languageItemBinding.languageName.setTextSize(2, 15.0f);
                    languageItemBinding.languageName.setTypeface(Typeface.SANS_SERIF);
                }
                languageItemBinding.languageRadio.setChecked(itemModel.isSelected());
                // The listener's kind 1 picks the branch in LanguageClickListener.onClick; both
                // branches run the same steps.
                languageClickListener = new LanguageClickListener(this, i, 1);
                itemHolder.itemView.setOnClickListener(languageClickListener);
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // The binding is used here only to reach its root view; the holder's constructor
                // binds that root again for its own field.
                LanguageShimmerBinding bindLanguage = LanguageShimmerBinding.bindLanguage(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_one_time, parent, false));
                ConstraintLayout constraintRoot = bindLanguage.getConstraintRoot();
                Intrinsics.checkNotNullExpressionValue(constraintRoot, "getRoot(...)");
                return new LanguageOneTimeViewHolder(constraintRoot);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LanguageItemBinding languageItemBindingBind = LanguageItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
                ConstraintLayout root = languageItemBindingBind.rootLayout;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return new LanguageViewHolder(root);
        }
    }
}
