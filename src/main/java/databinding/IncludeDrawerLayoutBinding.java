/*
 * Holds the drawer content's views in final public fields: nine linear layouts for drawer entries,
 * a back image, a scroll view, a remove-ad constraint layout, one platform Switch, two
 * SwitchCompat toggles and a run of plain View fields. Nothing is looked up here. The caller
 * passes all twenty-seven views to the constructor, and getRoot returns the constraint layout
 * root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout include_drawer_layout (the navigation drawer's content).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * DashBoardAtivity.inflateBinding looks the views up and calls this constructor.
 */
public final class IncludeDrawerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final ImageView drawerBackButton;

  @NonNull
  public final LinearLayout drawerHome;

  @NonNull
  public final ConstraintLayout drawerRemoveAd;

  @NonNull
  public final ScrollView drawerScrollview;

  @NonNull
  public final LinearLayout drawerShare;

  @NonNull
  public final LinearLayout howItWork;

  @NonNull
  public final LinearLayout languages;

  @NonNull
  public final LinearLayout llVideos;

  /**
   * onOffSwitch is android.widget.Switch while swAutoSaveStatus and swLiveStatus are androidx
   * SwitchCompat; both extend CompoundButton, so isChecked, setChecked and
   * setOnCheckedChangeListener work the same on all three.
   */
  @NonNull
  public final Switch onOffSwitch;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout restartService;

  @NonNull
  public final View simpleView;

  @NonNull
  public final SwitchCompat swAutoSaveStatus;

  @NonNull
  public final SwitchCompat swLiveStatus;

  /**
   * view0 to view9 and view51 are stored as plain View, so only View methods apply to them without
   * a cast.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  @NonNull
  public final View view51;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Only assigns the twenty-seven references; nothing is validated, so a view of the right type
   * but from the wrong layout would be accepted silently.
   */
  public IncludeDrawerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout about,
          @NonNull View centerPoint, @NonNull ImageView drawerBackButton,
          @NonNull LinearLayout drawerHome, @NonNull ConstraintLayout drawerRemoveAd,
          @NonNull ScrollView drawerScrollview, @NonNull LinearLayout drawerShare,
          @NonNull LinearLayout howItWork, @NonNull LinearLayout languages,
          @NonNull LinearLayout llVideos, @NonNull Switch onOffSwitch,
          @NonNull LinearLayout privacy, @NonNull LinearLayout rateUs,
          @NonNull LinearLayout restartService, @NonNull View simpleView,
          @NonNull SwitchCompat swAutoSaveStatus, @NonNull SwitchCompat swLiveStatus,
          @NonNull View view0, @NonNull View view1, @NonNull View view3, @NonNull View view5,
          @NonNull View view51, @NonNull View view6, @NonNull View view7, @NonNull View view8,
          @NonNull View view9) {
    this.rootView = rootView;
    this.about = about;
    this.centerPoint = centerPoint;
    this.drawerBackButton = drawerBackButton;
    this.drawerHome = drawerHome;
    this.drawerRemoveAd = drawerRemoveAd;
    this.drawerScrollview = drawerScrollview;
    this.drawerShare = drawerShare;
    this.howItWork = howItWork;
    this.languages = languages;
    this.llVideos = llVideos;
    this.onOffSwitch = onOffSwitch;
    this.privacy = privacy;
    this.rateUs = rateUs;
    this.restartService = restartService;
    this.simpleView = simpleView;
    this.swAutoSaveStatus = swAutoSaveStatus;
    this.swLiveStatus = swLiveStatus;
    this.view0 = view0;
    this.view1 = view1;
    this.view3 = view3;
    this.view5 = view5;
    this.view51 = view51;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns the first constructor argument unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
