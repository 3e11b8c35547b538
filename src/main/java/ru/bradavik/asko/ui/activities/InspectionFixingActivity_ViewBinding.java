/*
 * Binds the photo capture screen into an InspectionFixingActivity. The constructor fetches the
 * toolbar, camera preview, hint cards, timer and flash controls under the root view, stores them
 * on the activity and routes taps to its handlers. Many controls exist twice, once for portrait
 * and once for landscape. Paired buttons share one handler, and paired views are gathered into
 * two-element lists with the portrait view at index 0 and the landscape view at index 1. Every
 * lookup is required and throws on absence, so both variants of each pair must be present in the
 * inflated layout at the same time.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import ru.calcul.osmotr.sber.R;

public final class InspectionFixingActivity_ViewBinding implements Unbinder {

  public InspectionFixingActivity_ViewBinding(final InspectionFixingActivity target, View view) {
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.errorLayout = Utils.findRequiredView(view, R.id.errorView, "field 'errorLayout'");
    target.buttonText = Utils.findRequiredViewAsType(view, R.id.button_text, "field 'buttonText'", TextView.class);
    target.buttonImage = Utils.findRequiredViewAsType(view, R.id.button_image, "field 'buttonImage'", ImageView.class);
    // loadingErrorEayout and errorLayout are distinct views: the first comes from
    // loading_error_layout and the second from errorView.
    target.loadingErrorEayout = Utils.findRequiredView(view, R.id.loading_error_layout, "field 'loadingErrorEayout'");
    target.errorText = Utils.findRequiredViewAsType(view, R.id.errorText, "field 'errorText'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredView(view, R.id.rootLayout, "field 'rootLayout'");
    target.contentLayout = Utils.findRequiredView(view, R.id.contentLayout, "field 'contentLayout'");
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.stepText = Utils.findRequiredViewAsType(view, R.id.stepText, "field 'stepText'", TextView.class);
    target.angleImageView = Utils.findRequiredViewAsType(view, R.id.angleImage, "field 'angleImageView'", ImageView.class);
    target.stepProgressText = Utils.findRequiredViewAsType(view, R.id.stepProgressText, "field 'stepProgressText'", TextView.class);
    target.timerLayout = Utils.findRequiredViewAsType(view, R.id.timerLayout, "field 'timerLayout'", LinearLayout.class);
    target.remainTimeText = Utils.findRequiredViewAsType(view, R.id.remainTimeText, "field 'remainTimeText'", TextView.class);
    target.maskImage = Utils.findRequiredViewAsType(view, R.id.maskImage, "field 'maskImage'", ImageView.class);
    // cameraView must be the CameraView class from com.google.android.cameraview, because any
    // other class under that id fails the type check and throws.
    target.cameraView = Utils.findRequiredViewAsType(view, R.id.cameraView, "field 'cameraView'", CameraView.class);
    // The portrait and landscape button layouts and hint cards are bound side by side, so each of
    // them must exist in whichever layout is inflated. The activity gets both variants and has to
    // choose which one to show.
    target.portraitButtonLayout = Utils.findRequiredView(view, R.id.portraitButtonLayout, "field 'portraitButtonLayout'");
    target.landscapeButtonLayout = Utils.findRequiredView(view, R.id.landscapeButtonLayout, "field 'landscapeButtonLayout'");
    target.landscapeHintCardView = Utils.findRequiredView(view, R.id.landscapeHintCardView, "field 'landscapeHintCardView'");
    target.timerLayoutHintLandscape = Utils.findRequiredViewAsType(view, R.id.timerLayoutHintLandscape, "field 'timerLayoutHintLandscape'", LinearLayout.class);
    target.remainTimeTextHintLandscape = Utils.findRequiredViewAsType(view, R.id.remainTimeTextHintLandscape, "field 'remainTimeTextHintLandscape'", TextView.class);
    target.portraitHintCardView = Utils.findRequiredView(view, R.id.portraitHintCardView, "field 'portraitHintCardView'");
    target.timerLayoutHintPortrait = Utils.findRequiredViewAsType(view, R.id.timerLayoutHintPortrait, "field 'timerLayoutHintPortrait'", LinearLayout.class);
    target.remainTimeTextHintPortrait = Utils.findRequiredViewAsType(view, R.id.remainTimeTextHintPortrait, "field 'remainTimeTextHintPortrait'", TextView.class);
    target.cameraModesLayout = Utils.findRequiredViewAsType(view, R.id.cameraModesLayout, "field 'cameraModesLayout'", LinearLayout.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.showHintButton, "field 'showHintButton' and method 'onShowHintButtonClick'");
    target.showHintButton = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowHintButtonClick();
      }
    });
    View view2;
    view2 = Utils.findRequiredView(view, R.id.currentFlashButton, "field 'currentFlashButton' and method 'onCurrentFlashClick'");
    // currentFlashButton is found once as a plain View so the listener can be attached. castView
    // then checks and casts that same view to ImageView for the field. A non-ImageView under this
    // id throws here, after every earlier field has already been assigned.
    target.currentFlashButton = Utils.castView(view2, R.id.currentFlashButton, "field 'currentFlashButton'", ImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurrentFlashClick();
      }
    });
    target.allFlashesLayout = Utils.findRequiredView(view, R.id.allFlashesLayout, "field 'allFlashesLayout'");
    View view3;
    view3 = Utils.findRequiredView(view, R.id.cameraChangeButton, "field 'cameraChangeButton' and method 'onCameraChangeButton'");
    target.cameraChangeButton = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraChangeButton();
      }
    });
    View view4;
    // completeMultiStepView and landscapeCompleteMultiStepView both call onMultiIndexCompleteClick
    // with no argument, so the handler cannot tell which orientation's button was tapped.
    view4 = Utils.findRequiredView(view, R.id.completeMultiStepView, "method 'onMultiIndexCompleteClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMultiIndexCompleteClick();
      }
    });
    View view5;
    view5 = Utils.findRequiredView(view, R.id.landscapeCompleteMultiStepView, "method 'onMultiIndexCompleteClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMultiIndexCompleteClick();
      }
    });
    View view6;
    // This binding only attaches onPhotoImageClick. photoImage is looked up again for photoButtons
    // below, where it must also pass an ImageView check.
    view6 = Utils.findRequiredView(view, R.id.photoImage, "method 'onPhotoImageClick'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoImageClick();
      }
    });
    View view7;
    // landscapePhotoImage routes to the same onPhotoImageClick, so the portrait and landscape
    // shutter controls behave identically.
    view7 = Utils.findRequiredView(view, R.id.landscapePhotoImage, "method 'onPhotoImageClick'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoImageClick();
      }
    });
    View view8;
    // galleryButton and landscapeGalleryButton share onGalleryClick. Both must also be
    // ImageButtons, because galleryButtons below casts them to that class.
    view8 = Utils.findRequiredView(view, R.id.galleryButton, "method 'onGalleryClick'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryClick();
      }
    });
    View view9;
    view9 = Utils.findRequiredView(view, R.id.landscapeGalleryButton, "method 'onGalleryClick'");
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryClick();
      }
    });
    View view10;
    // Here repeatLayout calls onReloadClick and is not kept in any field.
    view10 = Utils.findRequiredView(view, R.id.repeatLayout, "method 'onReloadClick'");
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });
    View view11;
    // Each of the four flash mode views maps to its own handler, and none of them is stored. Among
    // the flash controls, only allFlashesLayout and currentFlashButton are held as fields.
    view11 = Utils.findRequiredView(view, R.id.flashAuto, "method 'onFlashAutoClick'");
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashAutoClick();
      }
    });
    View view12;
    view12 = Utils.findRequiredView(view, R.id.flashOff, "method 'onFlashOffClick'");
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashOffClick();
      }
    });
    View view13;
    view13 = Utils.findRequiredView(view, R.id.flashOn, "method 'onFlashOnClick'");
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashOnClick();
      }
    });
    View view14;
    view14 = Utils.findRequiredView(view, R.id.flashTorch, "method 'onFlashTorchClick'");
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashTorchClick();
      }
    });
    // Each list puts the portrait view first and the landscape view second, so index 0 is portrait
    // and index 1 is landscape throughout. Writing to only one index leaves the other
    // orientation's view unchanged.
    target.currentTimeTexts = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(view, R.id.portraitCurrentTimeText, "field 'currentTimeTexts'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.landscapeCurrentTimeText, "field 'currentTimeTexts'", TextView.class)});
    target.maxTimeTexts = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(view, R.id.portraitMaxTimeText, "field 'maxTimeTexts'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.landscapeMaxTimeText, "field 'maxTimeTexts'", TextView.class)});
    // photoButtons and completeMultiStepViews reuse ids that already received listeners above.
    // Each entry is the same view that fires its handler, now typed as ImageView or ImageButton.
    target.photoButtons = Utils.listOf(new ImageView[]{Utils.findRequiredViewAsType(view, R.id.photoImage, "field 'photoButtons'", ImageView.class),
        Utils.findRequiredViewAsType(view, R.id.landscapePhotoImage, "field 'photoButtons'", ImageView.class)});
    target.completeMultiStepViews = Utils.listOf(new ImageButton[]{Utils.findRequiredViewAsType(view, R.id.completeMultiStepView, "field 'completeMultiStepViews'", ImageButton.class),
        Utils.findRequiredViewAsType(view, R.id.landscapeCompleteMultiStepView, "field 'completeMultiStepViews'", ImageButton.class)});
    target.galleryButtons = Utils.listOf(new ImageButton[]{Utils.findRequiredViewAsType(view, R.id.galleryButton, "field 'galleryButtons'", ImageButton.class),
        Utils.findRequiredViewAsType(view, R.id.landscapeGalleryButton, "field 'galleryButtons'", ImageButton.class)});
    target.timeLayouts = Utils.listOf(new LinearLayout[]{Utils.findRequiredViewAsType(view, R.id.portraitTimeLayout, "field 'timeLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(view, R.id.landscapeTimeLayout, "field 'timeLayouts'", LinearLayout.class)});
  }

  /**
   * Does nothing, so the fields, lists and listeners set in the constructor stay attached to the
   * activity after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
