/*
 * Shows one recommendation or dictionary page. It looks up the record by day number or id,
 * decrypts its HTML text from an asset file and renders it in a WebView, with back and next
 * buttons, a favorites checkbox, and font zoom by buttons or pinch. The looked-up
 * RecommendationItem is kept in a field, so rebuilding the view reuses it and its favorites
 * listener. Back and next ask the Navigator singleton for the neighbouring day number. The zoom
 * buttons and the tap detector share one ZoomAutoHide instance, and all zoom paths act on the same
 * WebView.
 */
package com.QUADETO.BabyTime.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.fragments.zoom.FontScaleListener;
import com.QUADETO.BabyTime.fragments.zoom.FontSizeClickListener;
import com.QUADETO.BabyTime.fragments.zoom.ZoomAutoHide;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.RecommendationsRepository;
import com.QUADETO.BabyTime.utils.StringUtils;
import com.QUADETO.BabyTime.viewmodels.RecommendationItem;
import com.QUADETO.BabyTime.models.Recommendation;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Показ рекомендации
 */
public final class RecommendationFragment extends Fragment {
    /**
     * Null until the first onCreateView; later calls reuse it instead of querying the repository
     * again.
     */
    RecommendationItem recommendationState;

    /**
     * Both detectors are rebuilt on each onCreateView and fed from the WebView's touch listener.
     */
    ScaleGestureDetector scaleDetector;
    GestureDetectorCompat gestureDetector;
    /**
     * These listeners are rebuilt with the view and hold that call's WebView.
     */
    private FontSizeClickListener zoomInListener;
    private FontSizeClickListener zoomOutListener;
    private ZoomAutoHide zoomControlsState;
    private View.OnTouchListener touchListener;

    /**
     * Создает экземпляр RecommendationFragment
     */
    public static RecommendationFragment newInstance(int number) {
        // The day number travels in the arguments bundle under DAY_NUMBER, which onCreateView
        // reads.
        RecommendationFragment fragment = new RecommendationFragment();
        Bundle args = new Bundle();
        args.putInt("DAY_NUMBER", number);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Дешифрует зашифрованный AES файл, содержащий текст рекомендации или словаря
     */
    private String decryptAsset(String fileName) {
        // Decrypts with AES in CBC mode with PKCS7 padding, using a key and IV parsed from hex
        // strings. Each checked exception is printed and the method goes on to the next step,
        // reading the decrypted bytes as UTF-8 at the end.
        String strData = null;
        IvParameterSpec ivParameterSpec = new IvParameterSpec(StringUtils.hexToBytes("YOUR_AES_IV_HEX"));
        SecretKeySpec secretKeySpec = new SecretKeySpec(StringUtils.hexToBytes("YOUR_AES_KEY_HEX"), "AES");
        Cipher cipher = null;

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        // The whole asset goes through a single doFinal call, so the file must hold one complete
        // ciphertext.
        byte[] assetData = readAsset(fileName);
        byte[] decryptedData = null;

        try {
            decryptedData = cipher.doFinal(assetData);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        try {
            strData = new String(decryptedData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strData;
    }

    /**
     * Читает содержимое файла
     */
    private byte[] readAsset(String fileName) {
        // Sizes the buffer from available() and fills it with one read call; on IOException the
        // result stays null.
        byte[] buffer = null;
        try {
            InputStream stream = getContext().getAssets().open(fileName);
            int size = stream.available();
            buffer = new byte[size];
            stream.read(buffer);
            stream.close();
        } catch (IOException ex) {
        }
        return buffer;
    }

    /**
     * Создает View фрагмента
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommendation, container, false);

        //Состояние рекомендации
        if (recommendationState == null) {
            // -1 is used when DAY_NUMBER is absent. An ID argument, when present, takes precedence
            // over the day number.
            int dayNumber = getArguments().getInt("DAY_NUMBER", -1);
            Repositories.getInstance();
            // A handbook has no day number, so its pager passes its id instead.
            Recommendation recommendation = getArguments().containsKey("ID")
                    ? RecommendationsRepository.getById(getArguments().getInt("ID"))
                    : RecommendationsRepository.getByDayNumber(dayNumber);
            recommendationState = new RecommendationItem(recommendation);
        }

        //Вебкомпонент для текста рекомендации
        final WebView webView = (WebView) rootView.findViewById(R.id.recommendation_content);
        WebSettings ws = webView.getSettings();
        // Starts from the font size saved in settings; the zoom controls and pinch change it from
        // there.
        ws.setDefaultFontSize(Repositories.getInstance().settings.getFontSize());
        // Scripts, DOM storage and caching are switched off for this locally loaded page.
        ws.setJavaScriptEnabled(false);
        ws.setDomStorageEnabled(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // не даем Web View показать меню
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Turned off along with the consumed long click, so a long press gives neither a menu nor
        // vibration.
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        try {
            // The asset base URL lets relative links in the decrypted HTML resolve to files under
            // assets.
            webView.loadDataWithBaseURL("file:///android_asset/", decryptAsset(recommendationState.recommendation.getFileName()), "text/html", "utf-8", null);
        } catch (RuntimeException e) {
            // The text cannot be decrypted (e.g. with the placeholder key), so the page shows no text.
            e.printStackTrace();
        }
        // Color 0 is fully transparent, so the layout's background shows through.
        webView.setBackgroundColor(0);

        //Выбор типа слоя в зависимости от версии Android
        if (Build.VERSION.SDK_INT > 19) {
            //KitKat - sdk = 19
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 11) {
            // For example, SDK 19 gets a software layer, SDK 21 a hardware one, and below 11 the
            // default is left as is.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //Заголовок рекомендации
        TextView recommendation_dayNumber = (TextView) rootView.findViewById(R.id.recommendation_dayNumber);
        // A null day number marks a dictionary page and shows the dictionary label, and day 0
        // shows no title. Any other day is formatted with dayFormat; for example, day 3 fills the
        // format with 3.
        recommendation_dayNumber.setText(recommendationState.recommendation.getDayNumber() == null
                ? recommendationState.resources.getString(R.string.dictionary)
                : recommendationState.recommendation.getDayNumber() == 0 ? ""
                : String.format(recommendationState.resources.getString(R.string.dayFormat),
                recommendationState.recommendation.getDayNumber())
        );

        //Кнопка "Назад"
        final Button recommendation_Back = (Button) rootView.findViewById(R.id.recommendation_Back);
        // Back shows only for day numbers above 0. INVISIBLE keeps its space so the layout does
        // not shift, and from day 1 it leads to day 0.
        recommendation_Back.setVisibility(recommendationState.recommendation.getDayNumber() != null
                && recommendationState.recommendation.getDayNumber() > 0 ? View.VISIBLE : View.INVISIBLE);
        recommendation_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day number is read from the kept state at click time.
                Navigator.getInstance().showRecommendation(recommendationState.recommendation.getDayNumber() - 1);
            }
        });

        // Кнока "Дальше"
        Button recommendation_Next = (Button) rootView.findViewById(R.id.recommendation_Next);
        // Next is hidden on dictionary pages and from maxDayNumber on; for example, with a maximum
        // of 30 it is hidden on day 30.
        recommendation_Next.setVisibility(recommendationState.recommendation.getDayNumber() == null
                || recommendationState.recommendation.getDayNumber() >= recommendationState.maxDayNumber ? View.INVISIBLE : View.VISIBLE);
        recommendation_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().showRecommendation(recommendationState.recommendation.getDayNumber() + 1);
            }
        });

        //Индикатор "Избранное"
        CheckBox isFavorites = (CheckBox) rootView.findViewById(R.id.recommendation_isFavorite);
        // The box is checked before the listener is set, so restoring the saved value does not
        // fire it.
        isFavorites.setChecked(recommendationState.recommendation.isFavorites());
        //Обработчик создается один раз и сохраняется в состоянии рекомендации
        CompoundButton.OnCheckedChangeListener favoritesListener;
        // Reuses the listener stored in the state, creating it only for the first view.
        if (recommendationState.favoritesListener != null) {
            favoritesListener = recommendationState.favoritesListener;
        } else {
            favoritesListener = new RecommendationItem.FavoritesListener(recommendationState);
            recommendationState.favoritesListener = favoritesListener;
        }
        isFavorites.setOnCheckedChangeListener(favoritesListener);

        //ZoomControls
        ZoomControls zoomControls = (ZoomControls) rootView.findViewById(R.id.zoomControls);
        // Pinch gestures are passed to FontScaleListener together with the WebView whose font they
        // change.
        scaleDetector = new ScaleGestureDetector(this.getActivity(), new FontScaleListener(webView));
        // The ZoomAutoHide built here also goes to both button listeners, so taps and button
        // presses work on the same instance.
        gestureDetector = new GestureDetectorCompat(this.getActivity(), zoomControlsState = new ZoomAutoHide(zoomControls));
        zoomInListener = new FontSizeClickListener(webView, FontSizeClickListener.FontStep.INCREASE, zoomControlsState);
        zoomOutListener = new FontSizeClickListener(webView, FontSizeClickListener.FontStep.DECREASE, zoomControlsState);
        zoomControls.setOnZoomInClickListener(zoomInListener);
        zoomControls.setOnZoomOutClickListener(zoomOutListener);

        touchListener = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // Every event reaches the gesture detector, whatever its pointer count.
                gestureDetector.onTouchEvent(event);
                // Multi-touch events go to the scale detector and are consumed, so the WebView
                // does not handle the pinch itself. Single-touch events return false, and the
                // WebView scrolls and handles taps as usual.
                if (event.getPointerCount()>1) {
                    scaleDetector.onTouchEvent(event);
                    return true;
                }
                return false;
            }
        };
        webView.setOnTouchListener(touchListener);

        return rootView;
    }
}
