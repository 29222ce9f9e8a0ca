/*
 * Binds the language selection dialog's views, and also serves a FrameLayout-rooted layout built
 * from balloon RadiusLayout and VectorTextView views. kind records which ViewGroup type root
 * holds. inflate inflates dialog_select_language, looks up six child views in turn and builds a
 * kind 1 binding. The seven-argument constructor builds a kind 0 binding. getRoot casts root back
 * to the type that kind names.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import androidx.viewbinding.ViewBindings;

import recover.deleted.messages.messagesrestore.R;

public final class LanguageDialogBinding implements androidx.viewbinding.ViewBinding {
    // Root type: 0 = FrameLayout, 1 = RelativeLayout, otherwise ConstraintLayout
    public final int kind;
    public final ViewGroup root;
    /**
     * Typed View so the same fields can hold the dialog's RecyclerView and TextViews or the views
     * passed to the kind 0 constructor.
     */
    public final View rvData;
    public final View applyLangButton;
    public final View cancelLangButton;
    public final View selectLangView;
    public final View titleView;
    public final View separatorView;

    /**
     * kind must match the runtime type of viewGroup, because getRoot() casts root according to kind and
     * a mismatch throws ClassCastException.
     */
    public LanguageDialogBinding(ViewGroup viewGroup, View rvData, View btnApply, View btnCancel, View tvSelectLang, View tvTitle, View viewSeparator, int kind) {
        this.kind = kind;
        this.root = viewGroup;
        this.rvData = rvData;
        this.applyLangButton = btnApply;
        this.cancelLangButton = btnCancel;
        this.selectLangView = tvSelectLang;
        this.titleView = tvTitle;
        this.separatorView = viewSeparator;
    }

    public static LanguageDialogBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot false, so the view comes back detached.
        View inflate = layoutInflater.inflate(R.layout.dialog_select_language, (ViewGroup) null, false);
        // missingId is advanced before each lookup, so when a lookup returns null it names that
        // view. For example, a missing tv_title leaves it at R.id.tv_title.
        int missingId = R.id.rv_data;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_data);
        if (recyclerView != null) {
            missingId = R.id.tv_apply_lang;
            TextView applyText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_apply_lang);
            if (applyText != null) {
                missingId = R.id.tv_cancel_lang;
                TextView cancelText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel_lang);
                if (cancelText != null) {
                    missingId = R.id.tv_select_lang;
                    TextView selectText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_select_lang);
                    if (selectText != null) {
                        missingId = R.id.tv_title;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (titleText != null) {
                            missingId = R.id.view_separator;
                            View separator = ViewBindings.findChildViewById(inflate, R.id.view_separator);
                            if (separator != null) {
                                // The layout root must be a RelativeLayout or this cast fails;
                                // kind 1 keeps getRoot() consistent with it.
                                return new LanguageDialogBinding((RelativeLayout) inflate, recyclerView, applyText, cancelText, selectText, titleText, separator, 1);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. The message carries the resource name that
        // getResourceName gives for the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Any kind other than 0 or 1 is treated as ConstraintLayout.
        switch (this.kind) {
            case 0:
                return (FrameLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Fields are assigned by parameter name, and kind is fixed at 0 to match the FrameLayout root.
     * The argument order differs from the general constructor: tvSelectLang and tvTitle come third
     * and fourth, btnApply and viewSeparator fifth and sixth, and btnCancel last.
     */
    public LanguageDialogBinding(FrameLayout viewGroup, FrameLayout rvData, ImageView tvSelectLang, RadiusLayout tvTitle, FrameLayout btnApply, VectorTextView viewSeparator, FrameLayout btnCancel) {
        this.kind = 0;
        this.root = viewGroup;
        this.rvData = rvData;
        this.selectLangView = tvSelectLang;
        this.titleView = tvTitle;
        this.applyLangButton = btnApply;
        this.separatorView = viewSeparator;
        this.cancelLangButton = btnCancel;
    }
}
