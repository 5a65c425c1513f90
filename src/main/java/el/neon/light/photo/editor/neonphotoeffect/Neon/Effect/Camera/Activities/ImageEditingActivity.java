/*
 * Lets the user edit the photo in EditorState.selectedBitmap on one full-screen screen and save
 * the result. The photo sits in a square mainLayer over a blurred copy, and each toolbar tap in
 * onClick shows one bottom panel. Slider values become a ColorMatrix filter on photoView, and
 * effect presets run on a fresh copy of the source after a two-second delay. Stickers, frames and
 * text returned from AddTextActivity all become StickerView children of stickerLayer. These views
 * are tracked in stickerViews, and the static currentSticker marks the one in edit mode. Saving
 * draws mainLayer into a bitmap, writes it as a JPEG and opens ShareActivity, with interstitial
 * ads loaded and shown around saving and text entry.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.jgabrielfreitas.core.BlurImageView;

import filters.FilterFactory;
import adapters.ImageAdapter;
import adapters.ThemeAdapter;
import models.ThumbnailItem;
import touch.ImageTouchListener;
import sticker.EditStateListener;
import sticker.StickerView;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.HorizontalListView;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The source photo, the text bitmap and the text alpha are read from EditorState, and the result
 * leaves this screen through the public static fields below.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The last composed image from saveImage; being public and static, it stays reachable after
     * the method returns and after this screen is gone.
     */
    public static Bitmap finalBitmap;
    public static String savedPath;
    private ProgressDialog loadingDialog;

    /**
     * mainLayer is the square area that saveImage captures; photoView goes into galleryLayer, and
     * every sticker, frame and text view goes into stickerLayer.
     */
    private FrameLayout mainLayer, galleryLayer, listPanel, stickerLayer;
    /**
     * The one sticker in edit mode, or null; it is static so the static stickerTouchListener can
     * reach it.
     */
    public static StickerView currentSticker;
    /**
     * Added sticker views in stacking order, with the last treated as the front by onBringToFront;
     * entries are removed on delete and cleared on revert.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();

    /**
     * True when the latest effect tap chose position 0, the unfiltered original.
     */
    private boolean noFilter=false;
    private ImageAdapter imageAdapter;
    private ThemeAdapter effectAdapter;
    ArrayList<ThumbnailItem> effectThumbs;
    /**
     * Preset from the latest effect tap at positions 1 to 16; the delayed task reads this field
     * when it runs, not the value it had at tap time.
     */
    com.zomato.photofilters.imageprocessors.Filter currentFilter;

    /**
     * Mutable copy of the source that the latest preset was run on; each run makes a new copy, so
     * presets never stack.
     */
    private Bitmap filterBitmap;
    /**
     * Takes the current sticker, if any, out of edit mode; it is called on touches of mainLayer
     * and before every toolbar action except the spiral and back buttons.
     */
    public static EditStateListener stickerTouchListener = new EditStateListener() {
        @Override
        public void onStateChange() {
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
        }
    };

    private SeekBar brightnessBar, contrastBar, saturationBar;
    private LinearLayout adjustPanel;
    private ImageView photoView, frameImage;
    private BlurImageView blurImage;

    private ArrayList<Integer> stickerIds;
    private HorizontalListView stickerList, effectList, frameList;
    /**
     * selectedEffect holds the last tapped effect position; screenWidth is the side length of the
     * square mainLayer.
     */
    private int viewMode,selectedEffect, screenWidth, screenHeight;
    private CardView progressCard;

    /**
     * The AdMob interstitial is reused across saves and reloaded after each close, while the
     * Facebook one is recreated on each text tap.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd fbInterstitial;
    private ImageView backButton;
    private TextView titleText;
    private ImageView spiralButton, adjustButton, effectButton, stickerButton, textButton, resetButton, saveButton;
    private TextView spiralLabel, adjustLabel, effectLabel, stickerLabel, textLabel;
    private ArrayList<Integer> frameIds;
    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size, e.g.
     * 1080 by 1080 for mainLayer on a 1080-pixel-wide screen. It must run after layout, because a
     * view with zero width or height makes createBitmap throw.
     */
    private Bitmap captureLayout(FrameLayout view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG in a folder named after the app on external storage.
     * The file name has one-second resolution, so two saves within the same second write to the
     * same file. Errors are printed, and false tells the caller that nothing was saved.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        // The folder is named by the app_name string. mkdirs also returns false when the folder
        // already exists, so its result is not checked; a real failure shows up as an exception
        // from FileOutputStream, which the catch turns into false.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        path.mkdirs(); // don't forget to make directory
        // Names follow the pattern yyyyMMdd_HHmmss.jpg, so there is one name per second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = new File(path, timeStamp + ".jpg");

        String photopath = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + timeStamp + ".jpg";
        savedPath =Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + timeStamp + ".jpg";
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(image);

            // compress reports a failed write, e.g. on full storage, by returning false.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) return false;

            fOut.flush();

            fOut.close();

            // Asks the media scanner to index the new image.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photopath))));
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        } finally {
            // The finally block also closes the stream on the early return and after exceptions;
            // closing a FileOutputStream that is already closed does nothing, so the second close
            // after a normal write has no effect.
            if (fOut != null) try { fOut.close(); } catch (IOException ignored) { }
        }
        return true;
    }

    /**
     * Tints all seven toolbar icons white and then the given one with icon_bg, so exactly one icon
     * is marked. It also attaches the slide-up animation to listPanel, which must already be found
     * before the first call.
     */
    private void highlightButton(ImageView imageButton) {
        spiralButton.setColorFilter(getResources().getColor(R.color.white));
        adjustButton.setColorFilter(getResources().getColor(R.color.white));

        effectButton.setColorFilter(getResources().getColor(R.color.white));
        stickerButton.setColorFilter(getResources().getColor(R.color.white));
        textButton.setColorFilter(getResources().getColor(R.color.white));
        resetButton.setColorFilter(getResources().getColor(R.color.white));
        saveButton.setColorFilter(getResources().getColor(R.color.white));
        imageButton.setColorFilter(getResources().getColor(R.color.icon_bg));
        listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    /**
     * Same pattern for the five labels; reset and save have no label, so their clicks call only
     * highlightButton and leave the previously marked label as it was.
     */
    private void highlightLabel(TextView text) {
        spiralLabel.setTextColor(getResources().getColor(R.color.white));
        adjustLabel.setTextColor(getResources().getColor(R.color.white));
        effectLabel.setTextColor(getResources().getColor(R.color.white));
        stickerLabel.setTextColor(getResources().getColor(R.color.white));
        textLabel.setTextColor(getResources().getColor(R.color.white));
        text.setTextColor(getResources().getColor(R.color.icon_bg));
    }

    /**
     * Moves edit mode to the given sticker, so at most one sticker is in edit at a time; it is
     * called right after each new sticker is added.
     */
    private void selectSticker(final StickerView stickerView) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;
        currentSticker.setInEdit(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        viewMode = EditorState.viewMode;

        spiralButton = (ImageView) findViewById(R.id.spiral);
        spiralButton.setOnClickListener(this);

        adjustButton = (ImageView) findViewById(R.id.adjust);
        adjustButton.setOnClickListener(this);

        effectButton = (ImageView) findViewById(R.id.effect);
        effectButton.setOnClickListener(this);

        stickerButton = (ImageView) findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);

        textButton = (ImageView) findViewById(R.id.text);
        textButton.setOnClickListener(this);

        spiralLabel = (TextView) findViewById(R.id.txt1);
        adjustLabel = (TextView) findViewById(R.id.txt2);
        effectLabel = (TextView) findViewById(R.id.txt3);
        stickerLabel = (TextView) findViewById(R.id.txt4);
        textLabel = (TextView) findViewById(R.id.txt5);
        backButton=(ImageView)findViewById(R.id.iv_back) ;
        titleText=(TextView)findViewById(R.id.titleImageEditing);
        backButton.setOnClickListener(this);

        resetButton = (ImageView) findViewById(R.id.reset);
        resetButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        mainLayer = (FrameLayout) findViewById(R.id.fl_main);
        // The editing area is a screenWidth square centred in its parent, so the saved image is
        // square too.
        mainLayer.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));

        // Any touch that reaches mainLayer's listener takes the current sticker out of edit mode;
        // returning false leaves the event unconsumed.
        mainLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stickerTouchListener.onStateChange();
                return false;
            }
        });

        galleryLayer = (FrameLayout) findViewById(R.id.fl_gallery_img);

        // photoView is built in code rather than taken from the layout. showRevertDialog later
        // replaces it with a fresh view, and the slider and effect listeners read the field each
        // time, so they act on the replacement.
        photoView = new ImageView(this);
        photoView.setImageBitmap(EditorState.selectedBitmap);
        galleryLayer.addView(photoView);



        // The same source bitmap, blurred, fills the background view.
        blurImage = (BlurImageView) findViewById(R.id.blur_img);
        blurImage.setImageBitmap(EditorState.selectedBitmap);
        blurImage.setBlur(25);
        frameImage = (ImageView) findViewById(R.id.frame_img);
        stickerLayer = (FrameLayout) findViewById(R.id.fl_sticker);


        listPanel = (FrameLayout) findViewById(R.id.fl_list_panel);


        // Order matters here: listPanel and every toolbar view are found above because
        // highlightButton and highlightLabel use them at the end. initFrameList and
        // initStickerList both assign imageAdapter, so afterwards the field holds the sticker
        // adapter while each list keeps its own.
        initFrameList();
        initAdjustControls();
        initEffectList();
        initStickerList();

        highlightButton(spiralButton);
        highlightLabel(spiralLabel);
    }


    /**
     * Each listener rebuilds the whole filter from all three bars, so moving one slider keeps the
     * other two values. The listeners read the other bars' fields only when fired, which works
     * because all three are assigned before the user can move any.
     */
    private void initAdjustControls() {
        adjustPanel = (LinearLayout) findViewById(R.id.ll_adjust);
        brightnessBar = (SeekBar) findViewById(R.id.seek_brightness);
        // Brightness progress 0 to 200 maps to an offset of -100 to +100 on each RGB channel, and
        // 100 means no change. This setProgress runs against the default maximum of 100, so the
        // value is not clamped.
        brightnessBar.setProgress(100);
        brightnessBar.setMax(200);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                photoView.setColorFilter(buildColorFilter(contrastBar.getProgress() / 100f, i - 100, saturationBar.getProgress() / 256f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Contrast progress is divided by 100, giving a channel scale from 0 to 1.5. The start
        // value 75 means a scale of 0.75, which takes effect only once some slider moves: moving
        // brightness to 110 then gives scale 0.75, offset +10 and saturation 1.
        contrastBar = (SeekBar) findViewById(R.id.seek_contrast);
        contrastBar.setProgress(75);
        contrastBar.setMax(150);
        contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                photoView.setColorFilter(buildColorFilter(i / 100f, brightnessBar.getProgress() - 100, saturationBar.getProgress() / 256f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Saturation progress 0 to 512 divided by 256 gives 0, which is grey, up to 2; the start
        // value 256 gives 1, the unchanged colours.
        saturationBar = (SeekBar) findViewById(R.id.seek_saturation);
        // the maximum must be raised first, otherwise the start value is clamped to the default maximum
        saturationBar.setMax(512);
        saturationBar.setProgress(256);
        saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                photoView.setColorFilter(buildColorFilter(contrastBar.getProgress() / 100f, brightnessBar.getProgress() - 100, i / 256f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds 17 thumbnails, all with the same drawable, whose positions 0 to 16 match the switch
     * below. An added item needs a matching case; otherwise its tap clears noFilter and reuses
     * whichever preset was chosen before.
     */
    private void initEffectList() {
        effectList = (HorizontalListView) findViewById(R.id.hlv_effect);

        effectThumbs = new ArrayList<>();
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));
        effectThumbs.add(new ThumbnailItem(R.mipmap.theme_thumb));


        effectAdapter = new ThemeAdapter(this, effectThumbs);
        // This card stays visible while a delayed preset is pending.
        progressCard=(CardView)findViewById(R.id.llProgress) ;

        effectList.setAdapter(effectAdapter);

        effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The progress card and the adapter's selection mark are updated before the preset
                // is chosen.
                progressCard.setVisibility(View.VISIBLE);

                effectAdapter.setSelectedPosition(position);
                effectAdapter.notifyDataSetChanged();


                selectedEffect = position;
                // Reset on every tap, so only position 0 shows the original.
                noFilter=false;
                switch (position) {
                    case 0:
                       noFilter=true;
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 1:
                       currentFilter= FilterFactory.preset1(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 2:
                        currentFilter= FilterFactory.preset2(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 3:
                        currentFilter= FilterFactory.preset3(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 4:
                        currentFilter= FilterFactory.preset4(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 5:
                        currentFilter= FilterFactory.preset5(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 6:
                        currentFilter= FilterFactory.preset6(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 7:
                        currentFilter= FilterFactory.preset7(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 8:
                        currentFilter= FilterFactory.preset8(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 9:
                       currentFilter= FilterFactory.preset9(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 10:
                       currentFilter= FilterFactory.preset10(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 11:
                        currentFilter= FilterFactory.preset11(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 12:
                        currentFilter= FilterFactory.preset12(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 13:
                        currentFilter= FilterFactory.preset13(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 14:
                        currentFilter= FilterFactory.preset14(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 15:
                       currentFilter= FilterFactory.preset15(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 16:
                        currentFilter= FilterFactory.preset16(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                }
                // The Handler is bound to the main looper, so after 2000 ms the filter runs on the
                // main thread. Each tap posts its own task, so on rapid taps several tasks run,
                // and the first one hides the progress card while the later ones are still
                // pending.
                Handler h=new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if(noFilter){
                            // Set by the latest tap, so a task still pending from an earlier tap
                            // shows the latest selection too.
                            photoView.setImageBitmap(EditorState.selectedBitmap);
                        }else{
                            // A fresh mutable ARGB_8888 copy is filtered, so the source bitmap
                            // stays intact for later presets and for revert. Any slider colour
                            // filter on photoView stays in place, since setImageBitmap does not
                            // clear it.
                            filterBitmap=EditorState.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            photoView.setImageBitmap(currentFilter.processFilter(filterBitmap));

                        }
                        progressCard.setVisibility(View.GONE);
                    }
                },2000);



            }

        });

    }

    /**
     * Tapping one of the 15 sticker thumbnails decodes that drawable at full resolution and adds
     * it as a new StickerView on top of stickerLayer.
     */
    private void initStickerList() {
        stickerList = (HorizontalListView) findViewById(R.id.hlv_sticker);

        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.s2);
        stickerIds.add(R.drawable.s3);
        stickerIds.add(R.drawable.s4);
        stickerIds.add(R.drawable.s5);
        stickerIds.add(R.drawable.s6);
        stickerIds.add(R.drawable.s7);
        stickerIds.add(R.drawable.s8);
        stickerIds.add(R.drawable.s9);
        stickerIds.add(R.drawable.s10);
        stickerIds.add(R.drawable.s11);
        stickerIds.add(R.drawable.s12);
        stickerIds.add(R.drawable.s13);
        stickerIds.add(R.drawable.s14);
        stickerIds.add(R.drawable.s15);
        imageAdapter = new ImageAdapter(this, stickerIds);

        stickerList.setAdapter(imageAdapter);

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StickerView sticker = new StickerView(ImageEditingActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(getResources(),
                        stickerIds.get(position)));
                // onDelete removes the view from both stickerViews and stickerLayer; onSelect
                // hands edit mode from currentSticker to the tapped view.
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        stickerViews.remove(sticker);
                        stickerLayer.removeView(sticker);
                    }

                    @Override
                    public void onSelect(StickerView view) {
                        currentSticker.setInEdit(false);
                        currentSticker = view;
                        currentSticker.setInEdit(true);
                    }

                    @Override
                    public void onBringToFront(StickerView sticker) {
                        // Only stickerViews is reordered; the child order of stickerLayer does not
                        // change here. Example: with [a, b, c], bringing a forward does remove(0),
                        // giving [b, c], then add at index 2, giving [b, c, a]. A sticker that is
                        // already last returns early.
                        int position = stickerViews.indexOf(sticker);
                        if (position == stickerViews.size() - 1) {
                            return;
                        }
                        StickerView cur = (StickerView) stickerViews.remove(position);
                        stickerViews.add(stickerViews.size(), cur);


                    }
                });

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

                // addView with layoutParams replaces the 200 by 200 params set on the line before,
                // so the sticker view fills stickerLayer.
                stickerLayer.addView(sticker, layoutParams);
                // Appended last, which matches its place as the newest child of stickerLayer.
                stickerViews.add(sticker);
                selectSticker(sticker);
            }
        });
    }
    /**
     * Same flow as initStickerList but with the 15 frame drawables, so a frame is added as a
     * movable StickerView in stickerLayer and can be deleted or selected like a sticker.
     */
    private void initFrameList() {
        frameList = (HorizontalListView) findViewById(R.id.hlv_frame);

        frameIds = new ArrayList<>();
        frameIds.add(R.drawable.r1);
        frameIds.add(R.drawable.r2);
        frameIds.add(R.drawable.r3);
        frameIds.add(R.drawable.r4);
        frameIds.add(R.drawable.r5);
        frameIds.add(R.drawable.r6);
        frameIds.add(R.drawable.r7);
        frameIds.add(R.drawable.r8);
        frameIds.add(R.drawable.r9);
        frameIds.add(R.drawable.r10);
        frameIds.add(R.drawable.r11);
        frameIds.add(R.drawable.r12);
        frameIds.add(R.drawable.r13);
        frameIds.add(R.drawable.r14);
        frameIds.add(R.drawable.r15);
        imageAdapter = new ImageAdapter(this, frameIds);

        frameList.setAdapter(imageAdapter);

        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StickerView sticker = new StickerView(ImageEditingActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(getResources(),
                        frameIds.get(position)));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        stickerViews.remove(sticker);
                        stickerLayer.removeView(sticker);
                    }

                    @Override
                    public void onSelect(StickerView view) {
                        currentSticker.setInEdit(false);
                        currentSticker = view;
                        currentSticker.setInEdit(true);
                    }

                    @Override
                    public void onBringToFront(StickerView sticker) {
                        int position = stickerViews.indexOf(sticker);
                        if (position == stickerViews.size() - 1) {
                            return;
                        }
                        StickerView cur = (StickerView) stickerViews.remove(position);
                        stickerViews.add(stickerViews.size(), cur);


                    }
                });

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

                stickerLayer.addView(sticker, layoutParams);
                stickerViews.add(sticker);
                selectSticker(sticker);
            }
        });
    }
    /**
     * On confirmation this discards every edit: the preset result, all stickers, frames and text,
     * and the slider settings.
     */
    private void showRevertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure you want to revert all changes?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Replacing photoView drops any preset result, because the new view shows
                        // the untouched EditorState.selectedBitmap; the new view also gets an
                        // ImageTouchListener.
                        galleryLayer.removeAllViews();

                        photoView = new ImageView(ImageEditingActivity.this);
                        photoView.setImageBitmap(EditorState.selectedBitmap);
                        photoView.setOnTouchListener(new ImageTouchListener());
                        galleryLayer.addView(photoView);

                        stickerLayer.removeAllViews();
                        stickerViews.clear();
                        // Putting the bars back to their start values fires the listeners only for
                        // bars whose value actually changes; their filter is then cleared again.
                        brightnessBar.setProgress(100);
                        contrastBar.setProgress(75);
                        saturationBar.setProgress(256);
                        photoView.clearColorFilter();

                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
    /**
     * Captures the square editing area, saves it, then opens ShareActivity; if the save fails it
     * says so and stays. The AdMob interstitial is shown only if one has finished loading.
     */
    private void saveImage() {
        // The onClick save case clears sticker edit mode before this call, so the capture shows
        // every sticker outside edit mode.
        finalBitmap = captureLayout(mainLayer);
        if (!saveBitmap(finalBitmap)) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // ShareActivity is started only after a successful write.
        startActivity(new Intent(ImageEditingActivity.this, ShareActivity.class));
       showAd();
    }

    /**
     * Requests an ad only when none is loaded, so an ad that is already ready is kept; it is
     * called from onCreate and after each close.
     */
    private void loadAd(){
        if(adMobInterstitial != null && !adMobInterstitial.isLoaded()){
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Does nothing if no ad has loaded yet.
     */
    private void showAd(){
        if(adMobInterstitial != null && adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        }
    }

    /**
     * Creates the AdMob interstitial with the unit id from LauncherActivity.adConfig, which must
     * already be set. It must run before loadAd, which returns early while the field is null.
     */
    private void loadInterstitial(Context c){
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(c);
        adMobInterstitial.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Requests the next ad once this one is closed.
                loadAd();
            }
        });

    }
    /**
     * Builds and loads a new Facebook interstitial on each text tap. The loading dialog opened by
     * onClick is dismissed in the load, dismiss and error callbacks. AddTextActivity is started
     * with request code 111 only after the ad is dismissed or fails to load, and onActivityResult
     * checks for that code.
     */
    private void loadFbInterstitial() {
        fbInterstitial= new InterstitialAd(this, LauncherActivity.adConfig.getFbInter());

        InterstitialAdListener listener =new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                startActivityForResult(new Intent(ImageEditingActivity.this, AddTextActivity.class), 111);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                startActivityForResult(new Intent(ImageEditingActivity.this, AddTextActivity.class), 111);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // The ad is shown as soon as it loads; closing it then opens the text editor.
                fbInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("hello", "Interstitial ad impression logged!");
            }
        };
        fbInterstitial.setAdListener(listener);

        fbInterstitial.loadAd();
    }
    @Override
    public void onClick(View v) {
        // Each panel button hides the other panels and marks its own icon. Adjust, effect and
        // sticker toggle their panel on repeated taps, while spiral always shows the frame list
        // and leaves sticker edit mode as it is.
        switch (v.getId()) {
            case R.id.spiral:

                frameList.setVisibility(View.VISIBLE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                highlightButton(spiralButton);
                highlightLabel(spiralLabel);
                break;
                case R.id.adjust:
                stickerTouchListener.onStateChange();
                if (adjustPanel.getVisibility() == View.VISIBLE) {
                    adjustPanel.setVisibility(View.GONE);
                } else {
                    adjustPanel.setVisibility(View.VISIBLE);
                }
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                highlightButton(adjustButton);
                highlightLabel(adjustLabel);

                break;
            case R.id.effect:
                stickerTouchListener.onStateChange();
                if (effectList.getVisibility() == View.VISIBLE) {
                    effectList.setVisibility(View.GONE);
                } else {
                    effectList.setVisibility(View.VISIBLE);
                }
                adjustPanel.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                highlightButton(effectButton);
                highlightLabel(effectLabel);

                break;
            case R.id.sticker:
                stickerTouchListener.onStateChange();
                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.setVisibility(View.GONE);
                } else {
                    stickerList.setVisibility(View.VISIBLE);
                }
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);

                highlightButton(stickerButton);
                highlightLabel(stickerLabel);

                break;
            case R.id.text:
                stickerTouchListener.onStateChange();
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                // The dialog stays up until one of the Facebook ad callbacks dismisses it.
                loadingDialog.show();

                loadFbInterstitial();

                highlightButton(textButton);
                highlightLabel(textLabel);

                break;
            case R.id.reset:
                stickerTouchListener.onStateChange();
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                highlightButton(resetButton);
                showRevertDialog();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.save:
                stickerTouchListener.onStateChange();
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                saveImage();

                highlightButton(saveButton);
                break;
        }
    }
    /**
     * Scales the bitmap's opacity by alpha/255 and returns the result. A Canvas needs a mutable
     * bitmap, so an immutable input is copied first, while a mutable one is changed in place and
     * returned. DST_IN keeps each destination pixel multiplied by the source alpha, and the mask
     * keeps the low 8 bits: 128 halves the opacity, 255 leaves it, 0 clears it and 300 acts as 44.
     */
    public Bitmap applyAlpha(Bitmap sbmp, int alpha){
        if(!sbmp.isMutable()){
            sbmp = sbmp.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas c = new Canvas(sbmp);
        c.drawColor((alpha & 0xFF) << 24, PorterDuff.Mode.DST_IN);
        return sbmp;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * Combines a per-channel scale and offset with a saturation matrix. postConcat makes the
     * result the saturation matrix times the scale/offset one, so contrast and brightness are
     * applied first and saturation works on their output. Example: contrast 1, brightness 0 and
     * saturation 1 give the identity, while contrast 0.5 and brightness 20 turn a red value of 200
     * into 120 before saturation.
     */
    public ColorMatrixColorFilter buildColorFilter(float contrast, float brightness, float saturation) {
        ColorMatrix colorMatrix1 = new ColorMatrix();
        colorMatrix1.setSaturation(saturation);

        float scale = contrast;
        float translate = brightness;
        ColorMatrix colorMatrix2 = new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
        colorMatrix2.postConcat(colorMatrix1);

        return new ColorMatrixColorFilter(colorMatrix2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the AddTextActivity launch with request code 111;
        // any other result leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            final StickerView sticker = new StickerView(ImageEditingActivity.this);
            // Expects EditorState.textBitmap to hold the text image. Its opacity is first scaled
            // by textAlpha, and then the bitmap is doubled without filtering, e.g. 300 by 80
            // becomes 600 by 160 with hard pixel edges.
            EditorState.textBitmap=applyAlpha(EditorState.textBitmap, EditorState.textAlpha);
            EditorState.textBitmap=Bitmap.createScaledBitmap(EditorState.textBitmap,EditorState.textBitmap.getWidth()*2,EditorState.textBitmap.getHeight()*2,false);
            sticker.setBitmap(EditorState.textBitmap);

            // From here on the text is handled like a sticker: it gets the same listener and the
            // same full-size placement, and it becomes the selected sticker.
            sticker.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDelete() {
                    stickerViews.remove(sticker);
                    stickerLayer.removeView(sticker);
                }

                @Override
                public void onSelect(StickerView view) {
                    currentSticker.setInEdit(false);
                    currentSticker = view;
                    currentSticker.setInEdit(true);
                }

                @Override
                public void onBringToFront(StickerView sticker) {
                    int position = stickerViews.indexOf(sticker);
                    if (position == stickerViews.size() - 1) {
                        return;
                    }
                    StickerView cur = (StickerView) stickerViews.remove(position);
                    stickerViews.add(stickerViews.size(), cur);


                }
            });

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);

            sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

            stickerLayer.addView(sticker, layoutParams);
            stickerViews.add(sticker);
            selectSticker(sticker);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content; a request
        // made afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editing);

        // Created here because the text button and the Facebook ad callbacks both use it.
        loadingDialog= new ProgressDialog(this);
        loadingDialog.setMessage("Ads Loading Please Wait....");

        // The interstitial object must exist before loadAd, which does nothing while it is null,
        // and both run before initViews wires up the buttons.
        loadInterstitial(this);
        loadAd();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen's sticker, which the static field would otherwise keep alive.
        currentSticker = null;
    }

    static {
        // The photofilters presets run native code from this library, so it is loaded when the
        // class is first initialised, before any preset can be applied.
        System.loadLibrary("NativeImageProcessor");
    }
}
