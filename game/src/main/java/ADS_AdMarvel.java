/*
 * Wraps the AdMarvel interstitial SDK for the Marmalade host activity and reports progress to the
 * caller as integer codes. AdMarvelInit must run first: it stores the IDs, initializes the SDK and
 * creates the interstitial object, and its result in StatusInit gates AdMarvelPrepareAds and
 * AdMarvelShowAds. StatusShow is shared between the caller-facing methods and the SDK listener
 * callbacks. PrepareAds sets REQUEST_AD, onReceiveInterstitialAd sets SUCCESS_AD, Show sets
 * SHOW_AD, and the close paths set CLOSE_AD or HIDE_AD; failures set FAILED_REQUEST_AD. A failed
 * video request arms a timer, and the banner retry only happens when the caller later polls
 * AdMarvelStatusShow.
 */
import android.text.TextUtils;
import android.util.Log;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.admarvel.android.ads.AdMarvelView;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.HashMap;
import java.util.Map;

class ADS_AdMarvel implements AdMarvelInterstitialAds.AdMarvelInterstitialAdListener {

    public void PrintLog(String str) {
        Log.d("ADS_AdMarvel", str);
    }

    /**
     * StatusInit holds one of these; it stays ERROR_INIT until InitAdColony finishes without
     * throwing.
     */
    public static final int INIT_ADCOLONY = 1;
    public static final int INIT_UNITYADS = 2;
    public static final int ERROR_INIT    = 0;

    /**
     * Show displays an ad only when AdPublisher is PUBLISHER_ADCOLONY, which
     * onReceiveInterstitialAd sets whatever network delivered the ad; onCloseInterstitialAd resets
     * it to PUBLISHER_ERROR.
     */
    public static final int PUBLISHER_ERROR   = 0;
    public static final int PUBLISHER_ADCOLONY = 1;
    public static final int PUBLISHER_UNITYADS = 2;

    private int StatusInit = ERROR_INIT;
    /**
     * Starts as HIDE_AD so a poll before any request reports nothing pending; its value is what
     * AdMarvelShowAds and AdMarvelStatusShow return.
     */
    private int StatusShow = HIDE_AD;

    /**
     * These run from 3 to 8, so none of them collides with ERROR_INIT (0), and a caller of
     * AdMarvelShowAds can tell "not initialized" apart from every show state.
     */
    public static final int REQUEST_AD = 3;
    public static final int SUCCESS_AD = 5;
    public static final int SHOW_AD    = 6;
    public static final int HIDE_AD    = 7;
    public static final int CLOSE_AD   = 8;
    public static final int FAILED_REQUEST_AD = 4;

    /**
     * Keys accepted by AdMarvelSetStringParam, each translated to the targeting-parameter name
     * spelled the same way.
     */
    public static final int AGE             = 0;
    public static final int AREA_CODE       = 1;
    public static final int CARRIER         = 2;
    public static final int DMA             = 3;
    public static final int DOB             = 4;
    public static final int EDUCATION       = 5;
    public static final int ENCODING        = 6;
    public static final int ETHNICITY       = 7;
    public static final int GENDER          = 8;
    public static final int GEOLOCATION     = 9;
    public static final int INCOME          = 10;
    public static final int JAVASCRIPT      = 11;
    public static final int KEYWORDS        = 12;
    public static final int MARITAL         = 13;
    public static final int MARKUP          = 14;
    public static final int MSISDN          = 15;
    public static final int PAGE_CONTENT_URL= 16;
    public static final int POSTAL_CODE     = 17;
    public static final int SEEKING         = 18;
    public static final int TYPE            = 19;
    public static final int UNIQUE_ID       = 20;

    /**
     * Selects which built-in site ID GetSiteID returns; VIDEO is the default, and BANNER is set
     * only for the retry after a failed video request.
     */
    enum ETypeAds {
        VIDEO,
        BANNER
    }

    /**
     * Filled by AdMarvelInit; the first two go into the SDK's network ID map, and the last two
     * override the built-in partner and site IDs when non-empty.
     */
    private String ID_AdColony;
    private String ID_UnityAds;
    private String ID_Partner;
    private String ID_Site;

    /**
     * The network, publisher ID and ad captured in onReceiveInterstitialAd are handed back
     * unchanged to displayInterstitial in Show.
     */
    private AdMarvelInterstitialAds adMarvelInterstitialAds;
    private AdMarvelUtils.SDKAdNetwork sdkAdNetwork;
    private String pubId;
    private AdMarvelAd adMarvelAd;
    /**
     * Kept from the launch callbacks so the close paths can finish them or pass them to
     * forceCloseFullScreenAd.
     */
    private AdMarvelActivity adMarvelActivity = null;
    private AdMarvelVideoActivity adMarvelVideoActivity = null;
    private AdMarvelView adMarvelView = null;

    /**
     * Targeting parameters accumulate here across AdMarvelSetStringParam calls and are sent with
     * every request; setting the same key again overwrites the earlier value.
     */
    private Map<String, Object> TargetParams = new HashMap<String,Object>();

    boolean UnityFetch = true; //- not use

    int AdPublisher = PUBLISHER_ERROR;
    boolean bTablet = false;
    boolean bTestApp = false;

    ETypeAds eTypeAD = ETypeAds.VIDEO;
    /**
     * Set when a video request fails; Timer records that moment so AdMarvelStatusShow can delay
     * the banner retry.
     */
    boolean bBannerRequest = false;
    long Timer = 0;

    /**
     * True once a close has been handled for the current ad; Show clears it on display, so each
     * shown ad is processed by onCloseInterstitialAd at most once.
     */
    boolean bCallClose = false;


    /**
     * Any exception thrown while building the ID map, initializing the SDK or creating the
     * interstitial object turns into ERROR_INIT instead of propagating to the caller.
     */
    private int InitAdColony() {
        int retStatus;
        try {
            // Initialize AdMarvel SDK with publisher ids for required ad networks
            Map<AdMarvelUtils.SDKAdNetwork, String> publisherIDs = new HashMap<AdMarvelUtils.SDKAdNetwork, String>();

            publisherIDs.put(AdMarvelUtils.SDKAdNetwork.ADCOLONY, ID_AdColony);
            publisherIDs.put(AdMarvelUtils.SDKAdNetwork.UNITYADS, ID_UnityAds);
            publisherIDs.put(AdMarvelUtils.SDKAdNetwork.HEYZAP, "YOUR_HEYZAP_PUBLISHER_ID");
            publisherIDs.put(AdMarvelUtils.SDKAdNetwork.INMOBI, "YOUR_INMOBI_ACCOUNT_ID");
            AdMarvelUtils.initialize(LoaderActivity.m_Activity, publisherIDs);

            AdMarvelUtils.enableLogging(bTestApp); //WARNING Flag testing or release build

            AdMarvelUtils.lockAdMarvelActivityOrientation(
                    AdMarvelUtils.AdmarvelOrientationInfo.SCREEN_ORIENTATION_CURRENT_ACTIVITY);
            // bTablet must be known before any request, because GetSiteID picks a phone or tablet
            // site ID from it.
            bTablet = AdMarvelUtils.isTabletDevice(LoaderActivity.m_Activity.getApplicationContext());
            PrintLog(bTablet?"Is tablet":"Is not tablet");

            // create interstitial ad object
            adMarvelInterstitialAds = new AdMarvelInterstitialAds(LoaderActivity.m_Activity.getApplicationContext(),
                    0,
                    0x726d6d,
                    0xff00,
                    0);

            retStatus = INIT_ADCOLONY;
        } catch (Exception e) {
            PrintLog("Exception InitAdColony");
            retStatus = ERROR_INIT;
        }
        return retStatus;
    }

    /**
     * Only uninitializes the SDK; StatusInit and StatusShow keep their values.
     */
    protected void Destroy() {
        PrintLog("Destroy");
        AdMarvelUtils.uninitialize(LoaderActivity.m_Activity);
    }

    /**
     * Intentionally empty; StatusShow is already set to REQUEST_AD by PrepareAds.
     */
    public void onRequestInterstitialAd() {
    }
    /**
     * The only path to SUCCESS_AD, and the only place that enables Show by setting AdPublisher.
     */
    public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String pubId, AdMarvelAd adMarvelAd) {
        PrintLog("onReceiveInterstitialAd PubID =" + pubId);
        StatusShow = SUCCESS_AD;
        PrintLog("StatusShow = SUCCESS_AD");
        this.sdkAdNetwork = sdkAdNetwork;
        this.pubId = pubId;
        this.adMarvelAd = adMarvelAd;
        AdPublisher = PUBLISHER_ADCOLONY;
    }
    /**
     * For a video failure StatusShow stays REQUEST_AD, so pollers still see a pending request
     * while the banner retry waits. Example: failure at Timer=10000, poll at 12000 gives 2000 ms
     * and no retry, while poll at 13001 gives 3001 > 3000 and starts the banner request. A banner
     * failure ends the attempt with FAILED_REQUEST_AD and restores VIDEO for the next request.
     */
    public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, String publisherId, int errorCode, AdMarvelUtils.ErrorReason reason) {
        PrintLog("Failed! ErrorCode: " + errorCode + " errorReason: " + reason.toString());
        if (eTypeAD==ETypeAds.VIDEO) {
            bBannerRequest = true;
            Timer = System.currentTimeMillis();
        } else {
            StatusShow = FAILED_REQUEST_AD;
            eTypeAD = ETypeAds.VIDEO;
            PrintLog("StatusShow = FAILED_REQUEST_AD");
        }
    }
    /**
     * Finishes any held ad activities, then resets the publisher and ad type so the next cycle
     * starts from a video request; the bCallClose guard keeps a repeated callback from overwriting
     * CLOSE_AD or touching the cleared state.
     */
    public void onCloseInterstitialAd() {
        if (!bCallClose) {
            PrintLog("onCloseInterstitialAd");
            StatusShow = CLOSE_AD;
            PrintLog("StatusShow = CLOSE_AD");

            if (adMarvelActivity!=null) {
                adMarvelActivity.finish();
                adMarvelActivity = null;
                PrintLog("Del adMarvelActivity");
            }

            if (adMarvelVideoActivity!=null) {
                adMarvelVideoActivity.finish();
                adMarvelVideoActivity = null;
                PrintLog("Del adMarvelVideoActivity");
            }
            // After this, calling AdMarvelShowAds again without a new successful request takes the
            // "Error show" branch and yields FAILED_REQUEST_AD.
            AdPublisher = PUBLISHER_ERROR;
            eTypeAD = ETypeAds.VIDEO;
            bCallClose = true;
        }
    }
    public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivityView) {
        PrintLog("onAdmarvelActivityLaunched");
        adMarvelActivity = adMarvelActivityView;
    }
    public void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity videoActivity) {
        PrintLog("onAdMarvelVideoActivityLaunched");
        adMarvelVideoActivity = videoActivity;
    }
    public void onClickInterstitialAd(String url) {
        PrintLog("onClickInterstitialAd");
        if (url != null) {
            PrintLog("InterstitialClickUrl: " + url);
        }
    }
    public void onInterstitialDisplayed() {
        PrintLog("onInterstitialDisplayed");
    }

    /**
     * Chooses one of eight built-in site IDs from bTestApp, eTypeAD and bTablet; for example,
     * release mode with a banner retry on a tablet yields YOUR_BANNER_TABLET_SITE_ID. PrepareAds
     * calls it only when ID_Site is empty.
     */
    private String GetSiteID() {
        String str;
        if (bTestApp) {
            //test app
            if (eTypeAD==ETypeAds.VIDEO) {
                if (bTablet) {
                    //test tablet
                    str = "YOUR_TEST_VIDEO_TABLET_SITE_ID";
                } else {
                    //test phone
                    str = "YOUR_TEST_VIDEO_PHONE_SITE_ID";
                }
            } else {
                if (bTablet) {
                    //test tablet
                    str = "YOUR_TEST_BANNER_TABLET_SITE_ID";
                } else {
                    //test phone
                    str = "YOUR_TEST_BANNER_PHONE_SITE_ID";
                }
            }
        } else {
            //real app
            if (eTypeAD==ETypeAds.VIDEO) {
                if (bTablet) {
                    //tablet
                    str = "YOUR_VIDEO_TABLET_SITE_ID";
                } else {
                    //phone
                    str = "YOUR_VIDEO_PHONE_SITE_ID";
                }
            } else {
                if (bTablet) {
                    //tablet
                    str = "YOUR_BANNER_TABLET_SITE_ID";
                } else {
                    //phone
                    str = "YOUR_BANNER_PHONE_SITE_ID";
                }
            }
        }
        return str;
    }
    /**
     * The test flag chooses the built-in partner ID; PrepareAds uses it only when ID_Partner is
     * empty.
     */
    private String GetPartnerID() {
        String str;
        if (!bTestApp) {
            str = "YOUR_PARTNER_ID";
        } else {
            str = "YOUR_TEST_PARTNER_ID";
        }
        return str;
    }

    /**
     * Reached from AdMarvelPrepareAds after its init check and from the banner retry in
     * AdMarvelStatusShow. StatusShow becomes REQUEST_AD before the init check, so an uninitialized
     * call leaves it there with no request sent.
     */
    private void PrepareAds() {
        PrintLog("PrepareAds");
        StatusShow = REQUEST_AD;
        PrintLog("StatusShow = REQUEST_AD");
        if (StatusInit==INIT_ADCOLONY) {
            // The listener is registered on the class, not on the instance, and is set again
            // before every request so callbacks reach this object.
            AdMarvelInterstitialAds.setListener(this);

            AdMarvelInterstitialAds.setEnableClickRedirect(true);

            // The caller's IDs from AdMarvelInit go first; empty ones fall back to the built-in IDs.
            String PartnerID = TextUtils.isEmpty(ID_Partner) ? GetPartnerID() : ID_Partner;
            String SiteID = TextUtils.isEmpty(ID_Site) ? GetSiteID() : ID_Site;
            PrintLog("PartnerID="+PartnerID+" SiteID="+SiteID);
            // The request returns at once; its outcome arrives later through
            // onReceiveInterstitialAd or onFailedToReceiveInterstitialAd.
            adMarvelInterstitialAds.requestNewInterstitialAd(LoaderActivity.m_Activity.getApplicationContext(),
                    TargetParams, PartnerID, SiteID, LoaderActivity.m_Activity);
        }
    }
    /**
     * Displays only when three checks pass: a received ad, StatusShow at SUCCESS_AD, and the SDK
     * reporting the ad available. Every other path, including an exception from the SDK, ends in
     * FAILED_REQUEST_AD.
     */
    private void Show() {
        PrintLog("Show");
        if (AdPublisher == PUBLISHER_ADCOLONY) {
                try {
                    if (StatusShow == SUCCESS_AD) {
                        if (adMarvelInterstitialAds.isInterstitialAdAvailable()) {
                            adMarvelInterstitialAds.displayInterstitial(LoaderActivity.m_Activity, sdkAdNetwork, pubId, adMarvelAd);
                            PrintLog("Ad show");
                            StatusShow = SHOW_AD;
                            PrintLog("StatusShow = SHOW_AD");
                            // Re-arms onCloseInterstitialAd so the close of this newly shown ad is
                            // processed.
                            bCallClose = false;
                        } else {
                            PrintLog("Error adMarvelInterstitialAds.isInterstitialAdAvailable() is false");
                            StatusShow = FAILED_REQUEST_AD;
                            PrintLog("StatusShow = FAILED_REQUEST_AD");
                        }
                    } else {
                        PrintLog("Error status Show() : " + StatusShow);
                        StatusShow = FAILED_REQUEST_AD;
                        PrintLog("StatusShow = FAILED_REQUEST_AD");
                    }
                } catch (Exception e) {
                    PrintLog("Exception Show()");
                    StatusShow = FAILED_REQUEST_AD;
                    PrintLog("StatusShow = FAILED_REQUEST_AD");
                }
            } else {
                PrintLog("Error show");
                StatusShow = FAILED_REQUEST_AD;
                PrintLog("StatusShow = FAILED_REQUEST_AD");
            }
    }

    /**
     * Stores the network IDs, the AdMarvel site and partner IDs and the test flag before
     * InitAdColony reads them. Returns INIT_ADCOLONY (1) or ERROR_INIT (0).
     */
    public int AdMarvelInit(String IDAdColony, String IDUnityAds, String IDAdMarvel, String IDPartner, boolean isTestApp) {
        ID_AdColony = IDAdColony;
        ID_UnityAds = IDUnityAds;
        ID_Site = IDAdMarvel;
        ID_Partner = IDPartner;
        bTestApp = isTestApp;

        if (bTestApp)
            PrintLog("Test Mode"); else
                PrintLog("Release Mode");

        // Calling AdMarvelInit again initializes the SDK once more and replaces the interstitial
        // object.
        StatusInit = InitAdColony();
        if (StatusInit==INIT_ADCOLONY) {
            PrintLog("Init AdColony");
        } else {
            PrintLog("Error Init AdColony");
        }
        return StatusInit;
    }
    /**
     * Returns the last init result without retrying.
     */
    public int AdMarvelStatusInit() { return StatusInit; }
    /**
     * Returns ERROR_INIT (0) when not initialized; otherwise it tries to show and returns
     * StatusShow, which is SHOW_AD (6) on success and FAILED_REQUEST_AD (4) otherwise.
     */
    public int AdMarvelShowAds()
    {
        PrintLog("StatusInit="+StatusInit+" StatusShow="+StatusShow);

        int retStatus;
        if (StatusInit==ERROR_INIT) {
            PrintLog("ERROR_INIT");
            retStatus = ERROR_INIT;
        } else {
            Show();
            retStatus = StatusShow;
        }
        return retStatus;
    }
    /**
     * Must be polled for the banner fallback to happen, since no timer or thread triggers it.
     */
    public int AdMarvelStatusShow() {
        // After a failed video request, retry as a banner request once 3 seconds have passed
        if ((bBannerRequest) && (System.currentTimeMillis()-Timer>3000)) {
            // Clearing the flag first means each video failure causes one banner request; a banner
            // failure does not arm another retry.
            bBannerRequest = false;
            eTypeAD = ETypeAds.BANNER;
            PrepareAds();
        }
        return StatusShow;
    }
    /**
     * Leaves StatusShow unchanged and always returns 1.
     */
    public int AdMarvelHideAds() {
        PrintLog("AdMarvelHideAds");
        AdMarvelUtils.forceCloseFullScreenAd(LoaderActivity.m_Activity, adMarvelActivity, adMarvelVideoActivity);
        return 1;
    }
    /**
     * Sets HIDE_AD only if the close callback has not already run, so a CLOSE_AD already reported
     * is not overwritten; it always returns 0.
     */
    public int AdMarvelClose() {
        PrintLog("AdMarvelClose");
        if (!bCallClose) {
            StatusShow = HIDE_AD;
            PrintLog("StatusShow = HIDE_AD");
        }
        AdMarvelUtils.forceCloseFullScreenAd(LoaderActivity.m_Activity, adMarvelActivity, adMarvelVideoActivity);
        return 0;
    }

    /**
     * Ignores both arguments and always returns 1.
     */
    public  int AdMarvelSetIntParam(int key, int value) {
        return 1;
    }

    /**
     * A key outside 0 to 20 matches no case, so its value is stored under the empty-string key.
     */
    public  int AdMarvelSetStringParam(int key, String value) {
        String strKey = "";
        switch (key) {
            case AGE             : strKey = "AGE"; break;
            case AREA_CODE       : strKey = "AREA_CODE"; break;
            case CARRIER         : strKey = "CARRIER"; break;
            case DMA             : strKey = "DMA"; break;
            case DOB             : strKey = "DOB"; break;
            case EDUCATION       : strKey = "EDUCATION"; break;
            case ENCODING        : strKey = "ENCODING"; break;
            case ETHNICITY       : strKey = "ETHNICITY"; break;
            case GENDER          : strKey = "GENDER"; break;
            case GEOLOCATION     : strKey = "GEOLOCATION"; break;
            case INCOME          : strKey = "INCOME"; break;
            case JAVASCRIPT      : strKey = "JAVASCRIPT"; break;
            case KEYWORDS        : strKey = "KEYWORDS"; break;
            case MARITAL         : strKey = "MARITAL"; break;
            case MARKUP          : strKey = "MARKUP"; break;
            case MSISDN          : strKey = "MSISDN"; break;
            case PAGE_CONTENT_URL: strKey = "PAGE_CONTENT_URL"; break;
            case POSTAL_CODE     : strKey = "POSTAL_CODE"; break;
            case SEEKING         : strKey = "SEEKING"; break;
            case TYPE            : strKey = "TYPE"; break;
            case UNIQUE_ID       : strKey = "UNIQUE_ID"; break;
        }
        // The value stays in TargetParams and is sent with every later request, including the
        // banner retry.
        TargetParams.put(strKey, value);
        return 1;
    }
    /**
     * Returns 1 as soon as the request is started; the caller learns the outcome by polling
     * AdMarvelStatusShow.
     */
    public int AdMarvelPrepareAds() {
        if (StatusInit==ERROR_INIT) {
            return ERROR_INIT;
        } else {
            PrepareAds();
        }
        return 1;
    }

    /**
     * Both lifecycle hooks only log and always return 0.
     */
    public int AdMarvelOnResume() {
        PrintLog("AdMarvelOnResume");
        return 0;
    }
    public int AdMarvelOnPause() {
        PrintLog("AdMarvelOnPause");
        return 0;
    }

}
