/*
 * Runs an in-app browser built on a WebView subclass that reports scroll changes. It starts on a
 * search page, and the WebView clients keep the address bar, the progress bar and the
 * pull-to-refresh spinner in step with page loads. Pages whose URL contains youtube.com are
 * stopped and sent back. Pressing Enter in the address field loads the text as a full URL, as a
 * bare domain or as a search query. Scrolling hides and shows the bottom bar, and touching any
 * non-text view hides the keyboard.
 */
package com.briteto.vpn.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briteto.vpn.R;
import com.briteto.vpn.ui.browser.settings.WebViewSetting;
import com.briteto.vpn.widgets.CustomScrollWebView;

import java.util.Objects;

public class WebViewBrowserActivity extends AppCompatActivity {
    /**
     * Starting page, overwritten with the address field's text each time Enter is handled.
     */
    private String url = "https://www.google.com/";
    /**
     * isBarUp is true while the bottom bar is shown; isFirst skips hiding on the first downward
     * scroll event.
     */
    private boolean isBarUp = true;
    private boolean isFirst = false;
    private ContentLoadingProgressBar progressLoad;
    private RelativeLayout bottomBar;
    private AppCompatImageView btnBackToMain, goRight, goLeft, goShare;
    private AppCompatTextView btnCancel;
    private CustomScrollWebView browserFree;
    private SwipeRefreshLayout swipeReload;
    private AppCompatEditText edtLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_browser);
        // Must run first, because every later setup step dereferences the view fields it assigns.
        installID();
        browserFree.loadUrl(url);
        setColorButton();
        setBrowserFree();
        setSwipeReload();
        setProgressLoad();
        setWebsetting();
        setEdtLinks();
        setBottomBar();
        setButtonClick();

    }

    private void installID() {

        browserFree = findViewById(R.id.browserFree);
        btnBackToMain = findViewById(R.id.btnBackToMain);
        goLeft = findViewById(R.id.goLeft);
        goRight = findViewById(R.id.goRight);
        bottomBar = findViewById(R.id.bottom_bar);
        swipeReload = findViewById(R.id.swipeReload);
        progressLoad = findViewById(R.id.progressLoad);
        btnCancel = findViewById(R.id.btnCancel);
        goShare = findViewById(R.id.goShare);
        edtLinks = findViewById(R.id.edtLinks);
    }

    private void setColorButton() {
        goRight.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        btnBackToMain.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        goLeft.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    }

    private void setBrowserFree() {
        WebViewSetting.setMobile(browserFree);
        WebViewSetting.settingWebView(browserFree);
    }

    private void setSwipeReload() {

        // The spinner started by a pull is cleared in onPageFinished, not here.
        swipeReload.setOnRefreshListener(() -> browserFree.reload());
    }

    private void setProgressLoad() {

        browserFree.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and feeds the bar directly; visibility is
                // switched by the WebViewClient.
                progressLoad.setProgress(newProgress);

            }
        });
    }

    private void setWebsetting() {
        browserFree.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                String host = "youtube.com";
                if (browserFree.getUrl().toLowerCase().contains(host.toLowerCase())) {
                    Toast.makeText(WebViewBrowserActivity.this, "Youtube isn't loading on Free Browser!", Toast.LENGTH_LONG).show();
                    browserFree.stopLoading();
                    browserFree.goBack();
                }

                // The address bar is refreshed at both start and finish, so redirects show their
                // final URL.
                edtLinks.setText(browserFree.getUrl());
                progressLoad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                edtLinks.setText(browserFree.getUrl());
                progressLoad.setVisibility(View.GONE);
                swipeReload.setRefreshing(false);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback fires for any failed resource, including images or scripts, so the
                // toast can appear even when the main page loads.
                Toast.makeText(WebViewBrowserActivity.this, "Cannot Load Page! Please check your internet!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setEdtLinks() {
        edtLinks.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int key, KeyEvent keyEvent) {
                // Only the key-down Enter is handled and consumed, so the matching key-up does not
                // trigger a second load.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (key == KeyEvent.KEYCODE_ENTER)) {
                    url = Objects.requireNonNull(edtLinks.getText()).toString();
                    if (edtLinks.getText().toString().contains("http://") || edtLinks.getText().toString().contains("https://")) {
                        browserFree.loadUrl(url);

                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtLinks.getWindowToken(), 0);
                    } else if (edtLinks.getText().toString().contains(".com") || edtLinks.getText().toString().contains(".net") || edtLinks.getText().toString().contains(".org") || edtLinks.getText().toString().contains(".gov")) {
                        browserFree.loadUrl("http://" + url);
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtLinks.getWindowToken(), 0);
                    } else {
                        browserFree.loadUrl("https://www.google.com/search?q=" + Uri.encode(url));
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtLinks.getWindowToken(), 0);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void setBottomBar() {
        browserFree.setOnScrollingCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Downward scroll by more than 20 px, for example from 100 to 125, hides the bar by
            // its own height; the first such event only sets isFirst, which stays true from then
            // on.
            if (scrollY > oldScrollY + 20 && isBarUp) {
                if (isFirst) {
                    bottomBar.animate().translationY(bottomBar.getHeight()).setDuration(200).start();
                    isBarUp = false;
                }
                isFirst = true;
            } else if (scrollY < oldScrollY && !isBarUp) {
                bottomBar.animate().translationY(bottomBar.getHeight()).setDuration(200).start();
                bottomBar.animate().translationY(0).setDuration(200).start();
                isBarUp = true;
            }
        });
    }

    private void setButtonClick() {
        goLeft.setOnClickListener(v -> {
            if (browserFree.canGoBack()) {
                browserFree.goBack();
            } else {
                Toast.makeText(this, "Can't Go Back", Toast.LENGTH_SHORT).show();
            }
        });
        goRight.setOnClickListener(v -> {
            if (browserFree.canGoForward()) {
                browserFree.goForward();
            } else {
                Toast.makeText(this, "Can't Go Forward", Toast.LENGTH_SHORT).show();
            }
        });

        btnBackToMain.setOnClickListener(view -> finish());

        // Stops the current load only; the bar and spinner keep their state until the next
        // callback.
        btnCancel.setOnClickListener(view -> browserFree.stopLoading());
        // Shares the current page URL as plain text through the system chooser.
        goShare.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, browserFree.getUrl());
            startActivity(Intent.createChooser(sendIntent, "Share using"));

        });
    }

    /**
     * Returns silently when nothing has focus, since there is no window token to hide against.
     */
    public static void hideKeyBoard(Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null || activity.getCurrentFocus() == null) return;
        imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
    }

    /**
     * Walks the whole view tree recursively, giving every non-EditText view a touch listener that
     * hides the keyboard. The listener returns false, so the touch still reaches the view, but it
     * replaces any touch listener the view already had.
     */
    public void setUserInterface(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyBoard(this);
                return false;
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setUserInterface(innerView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so listeners are installed again over the same views after each
        // return to this screen.
        setUserInterface(findViewById(R.id.web_main));
    }
}
