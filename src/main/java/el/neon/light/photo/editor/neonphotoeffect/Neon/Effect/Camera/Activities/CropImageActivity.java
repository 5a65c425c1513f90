/*
 * Shows a crop editor over the bitmap held in EditorState.selectedBitmap, with nine aspect-ratio
 * buttons, two rotate buttons, a close button and a Done button. onCreate sets up a full-screen
 * window, builds and requests an interstitial ad, and loads a banner into adContainer. It then
 * calls initViews, which wires every button to the single onClick handler. Shape buttons keep one
 * highlight because every selection first clears all nine icon tints and labels through
 * resetIconColors, then tints the chosen one. Done replaces the shared bitmap with the crop, opens
 * ImageEditingActivity, and then shows the interstitial if one has loaded.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.LauncherActivity;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.MyApplication;

/**
 * Crop screen. It shows EditorState.selectedBitmap in a CropImageView and lets the user pick one of nine
 * crop shapes or rotate. It then passes the cropped bitmap back through EditorState to
 * ImageEditingActivity. Only one shape button is highlighted at a time.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Holds the image being cropped; the crop mode and rotation that onClick applies to it decide
     * what getCroppedBitmap returns on Done.
     */
    private CropImageView cropImageView;

    /**
     * Click targets for the nine shape buttons; each has an ImageView and a TextView below with
     * the same name stem, and those two carry its highlight.
     */
    private LinearLayout free;
    private LinearLayout original;
    private LinearLayout square_1;
    private LinearLayout ratio_3_4;
    private LinearLayout ratio_4_3;
    private LinearLayout ratio_4_6;
    private LinearLayout ratio_6_4;
    private LinearLayout ratio_9_16;
    private LinearLayout ratio_16_9;

    /**
     * Icons tinted with R.color.icon_bg for the chosen shape and left with no colour filter for
     * the rest.
     */
    private ImageView freeImg;
    private ImageView originalImg;
    private ImageView square_1Img;
    private ImageView ratio_3_4Img;
    private ImageView ratio_4_3Img;
    private ImageView ratio_4_6Img;
    private ImageView ratio_6_4Img;
    private ImageView ratio_9_16Img;
    private ImageView ratio_16_9Img;

    /**
     * Labels coloured R.color.icon_bg for the chosen shape and R.color.white for the others.
     */
    private TextView freeTxt;
    private TextView originalTxt;
    private TextView square_1Txt;
    private TextView ratio_3_4Txt;
    private TextView ratio_4_3Txt;
    private TextView ratio_4_6Txt;
    private TextView ratio_6_4Txt;
    private TextView ratio_9_16Txt;
    private TextView ratio_16_9Txt;

    /**
     * Receives the banner that MyApplication.loadAlternateAd places in onCreate.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until loadInterstitialAd runs; loadAdRequest and showInterstitialAd both check
     * for null, so they do nothing if they are called earlier.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds the interstitial and its listener but does not request an ad; onCreate calls
     * loadAdRequest right after. The ad unit id is read from LauncherActivity.adConfig, which
     * must already be set when this screen opens.
     */
    private void loadInterstitialAd(final Context mContext) {
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only passes the error code on to the base listener; this callback requests no
                // reload.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            // Reloading here lets a later Done show a new ad; loadAdRequest still skips the
            // request if isLoaded() reports an ad is already waiting.
            @Override
            public void onAdClosed() {
                // Request the next interstitial
                loadAdRequest();
            }
        });
    }

    private void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // The image comes from the shared EditorState.selectedBitmap, not from the Intent, so the caller
        // must set it before starting this activity.
        cropImageView.setImageBitmap(EditorState.selectedBitmap);
        // FREE matches the free button, which initViews highlights at its end, so the shape shown
        // on open and the highlighted button agree.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);

        free = (LinearLayout) findViewById(R.id.lll_free);
        free.setOnClickListener(this);
        original = (LinearLayout) findViewById(R.id.lll_Original);
        original.setOnClickListener(this);
        square_1 = (LinearLayout) findViewById(R.id.lll_1_1);
        square_1.setOnClickListener(this);
        ratio_3_4 = (LinearLayout) findViewById(R.id.lll_3_4);
        ratio_3_4.setOnClickListener(this);
        ratio_4_3 = (LinearLayout) findViewById(R.id.lll_4_3);
        ratio_4_3.setOnClickListener(this);
        ratio_4_6 = (LinearLayout) findViewById(R.id.lll_4_6);
        ratio_4_6.setOnClickListener(this);
        ratio_6_4 = (LinearLayout) findViewById(R.id.lll_6_4);
        ratio_6_4.setOnClickListener(this);
        ratio_9_16 = (LinearLayout) findViewById(R.id.lll_9_16);
        ratio_9_16.setOnClickListener(this);
        ratio_16_9= (LinearLayout) findViewById(R.id.lll_16_9);
        ratio_16_9.setOnClickListener(this);

        freeImg = (ImageView) findViewById(R.id.ll_free);
        originalImg = (ImageView) findViewById(R.id.ll_Original);
        square_1Img = (ImageView) findViewById(R.id.ll_1_1);
        ratio_3_4Img = (ImageView) findViewById(R.id.ll_3_4);
        ratio_4_3Img = (ImageView) findViewById(R.id.ll_4_3);
        ratio_4_6Img = (ImageView) findViewById(R.id.ll_4_6);
        ratio_6_4Img = (ImageView) findViewById(R.id.ll_6_4);
        ratio_9_16Img = (ImageView) findViewById(R.id.ll_9_16);
        ratio_16_9Img = (ImageView) findViewById(R.id.ll_16_9);

        freeTxt = (TextView) findViewById(R.id.tv_free);
        originalTxt = (TextView) findViewById(R.id.tv_Original);
        square_1Txt = (TextView) findViewById(R.id.tv_1_1);
        ratio_3_4Txt = (TextView) findViewById(R.id.tv_3_4);
        ratio_4_3Txt = (TextView) findViewById(R.id.tv_4_3);
        ratio_4_6Txt = (TextView) findViewById(R.id.tv_4_6);
        ratio_6_4Txt = (TextView) findViewById(R.id.tv_6_4);
        ratio_9_16Txt = (TextView) findViewById(R.id.tv_9_16);
        ratio_16_9Txt = (TextView) findViewById(R.id.tv_16_9);

        // resetIconColors reads every icon and label field, so it must run after all eighteen
        // findViewById calls above; the free button is then tinted as the starting choice.
        resetIconColors();
        freeImg.setColorFilter(getResources().getColor(R.color.icon_bg));
        freeTxt.setTextColor(getResources().getColor(R.color.icon_bg));

        // The close, rotate and Done buttons share this activity as their listener and are told
        // apart by view id in onClick; they are not kept in fields.
        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);
    }

    /**
     * Clears the highlight on all nine shape buttons by removing each icon's colour filter and
     * setting each label to R.color.white; callers then tint only the chosen button, which keeps
     * exactly one highlighted.
     */
    private void resetIconColors() {
        freeImg.setColorFilter(null);
        originalImg.setColorFilter(null);
        square_1Img.setColorFilter(null);
        ratio_3_4Img.setColorFilter(null);
        ratio_4_3Img.setColorFilter(null);
        ratio_4_6Img.setColorFilter(null);
        ratio_6_4Img.setColorFilter(null);
        ratio_9_16Img.setColorFilter(null);
        ratio_16_9Img.setColorFilter(null);

        freeTxt.setTextColor(getResources().getColor(R.color.white));
        originalTxt.setTextColor(getResources().getColor(R.color.white));
        square_1Txt.setTextColor(getResources().getColor(R.color.white));
        ratio_3_4Txt.setTextColor(getResources().getColor(R.color.white));
        ratio_4_3Txt.setTextColor(getResources().getColor(R.color.white));
        ratio_4_6Txt.setTextColor(getResources().getColor(R.color.white));
        ratio_6_4Txt.setTextColor(getResources().getColor(R.color.white));
        ratio_9_16Txt.setTextColor(getResources().getColor(R.color.white));
        ratio_16_9Txt.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Requests only when the ad object exists and isLoaded() returns false; otherwise nothing is loaded.
     */
    private void loadAdRequest() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows only when isLoaded() returns true; otherwise Done continues without an ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every ratio case follows the same order: clear all highlights, tint its own icon and
        // label, then set the crop shape. The 4:6 and 6:4 cases pass their label's two numbers to
        // setCustomRatio() instead of calling setCropMode.
        switch (v.getId()) {
            case R.id.lll_free:
                resetIconColors();
                freeImg.setColorFilter(getResources().getColor(R.color.icon_bg));
                freeTxt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.lll_Original:
                resetIconColors();
                originalImg.setColorFilter(getResources().getColor(R.color.icon_bg));
                originalTxt.setTextColor(getResources().getColor(R.color.icon_bg));
                // FIT_IMAGE keeps the frame at the image's own aspect ratio, which is what the
                // Original button offers.
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.lll_1_1:
                resetIconColors();
                square_1Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                square_1Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.lll_3_4:
                resetIconColors();
                ratio_3_4Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                ratio_3_4Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.lll_4_3:
                resetIconColors();
                ratio_4_3Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                ratio_4_3Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.lll_4_6:
                resetIconColors();
                ratio_4_6Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                ratio_4_6Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                // setCustomRatio takes width then height, so 4, 6 gives a portrait frame two
                // thirds as wide as it is tall, and the 6, 4 case below gives the landscape mirror
                // of it.
                cropImageView.setCustomRatio(4, 6);
                break;
            case R.id.lll_6_4:
                resetIconColors();
                ratio_6_4Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                ratio_6_4Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCustomRatio(6, 4);
                break;
            case R.id.lll_9_16:
                resetIconColors();
                ratio_9_16Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                ratio_9_16Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.lll_16_9:
                resetIconColors();
                ratio_16_9Img.setColorFilter(getResources().getColor(R.color.icon_bg));
                ratio_16_9Txt.setTextColor(getResources().getColor(R.color.icon_bg));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonclose:
                // Leaves through the normal back action without touching
                // EditorState.selectedBitmap, so the caller's bitmap stays as it was.
                onBackPressed();
                break;
            case R.id.buttonRotateLeft:
                // Turns the image by -90 degrees here and by +90 in the next case, so one press of
                // each returns it to its starting orientation.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            // The crop overwrites EditorState.selectedBitmap, so ImageEditingActivity reads the cropped
            // image and not the source. The interstitial is shown after startActivity, so it
            // appears over the editor screen.
            case R.id.buttonDone:
                // If getCroppedBitmap throws, the catch swallows it, the shared bitmap stays
                // unchanged and no screen opens; if startActivity throws, the bitmap has already
                // been replaced.
                try {
                    EditorState.selectedBitmap = cropImageView.getCroppedBitmap();
                    startActivity(new Intent(this, ImageEditingActivity.class));
                    showInterstitialAd();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and full-screen flags are set before setContentView, since window
        // features cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Remove notification bar
        setContentView(R.layout.activity_crop_image);
        // The ad object is created first so that loadAdRequest's null check passes and the first
        // request goes out as the screen opens.
        loadInterstitialAd(this);
        loadAdRequest();
        adContainer = findViewById(R.id.adMobView);
        MyApplication.loadAlternateAd(this, adContainer);
        // initViews runs last, after setContentView, because it looks up views in
        // activity_crop_image and reads EditorState.selectedBitmap.
        initViews();
    }
}
