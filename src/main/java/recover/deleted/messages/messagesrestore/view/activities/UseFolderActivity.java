/*
 * A screen with a use button and an icon, on which the back key does nothing. inflateBinding
 * checks that four required views exist but keeps only the button and the icon. onCreate then
 * attaches the button's click handler and runs a chain that receives the icon view, all inside one
 * try block.
 */
package recover.deleted.messages.messagesrestore.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.google.android.material.datepicker.d_2;

import cache.IncludedStatusBinding;

import g2.e_2;

import app.binding.ActionButtonBinding;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

import t2.a_2;

public final class UseFolderActivity extends BaseActivity<ActionButtonBinding> {
    public static final int $stable = 0;

    @Override
    public final a_2 inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_use_folder, null, false);
        // Views are checked in the order btnUse, rlBottom, tvDesc, ungli, and missingId ends on
        // the first absent one, which the exception names. rlBottom and tvDesc are only checked
        // for presence and are never stored.
        int missingId = R.id.btnUse;
        Button button = (Button) e_2.q(view, R.id.btnUse);
        if (button != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            if ((RelativeLayout) e_2.q(view, R.id.rlBottom) != null) {
                if ((TextView) e_2.q(view, R.id.tvDesc) != null) {
                    ImageView iconView = (ImageView) e_2.q(view, R.id.ungli);
                    if (iconView != null) {
                        return new ActionButtonBinding(rootLayout, button, iconView);
                    }
                    missingId = R.id.ungli;
                } else {
                    missingId = R.id.tvDesc;
                }
            } else {
                missingId = R.id.rlBottom;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void applyLocale() {
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If either step throws, the exception is dropped and the screen stays as inflated,
        // without whatever the failing step would have set up.
        try {
            ((ActionButtonBinding) getBinding()).actionButton.setOnClickListener(new d_2(this, 6));
            ImageView iconView = ((ActionButtonBinding) getBinding()).iconView;
            ((m_2) ((m_2) b_2.b(this).c(this).o(Integer.valueOf(2131231022)).e(IncludedStatusBinding.DEFAULT)).r(false)).C(iconView);
        } catch (Exception unused) {
        }
    }
}
