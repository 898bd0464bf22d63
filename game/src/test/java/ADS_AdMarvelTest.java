/*
 * Drives ADS_AdMarvel inside a Robolectric-launched game activity and checks three things: its
 * status codes, the requests it logs under the AdMarvel tag, and the ad activity it starts. Tests
 * call MiraFenTest.launch before AdMarvelInit, because while LoaderActivity.m_Activity is null,
 * init, prepare and show each answer ERROR_INIT. The helpers read the request log back and turn
 * the started AdMarvelActivity into a real activity, so tests can show, close or hide it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.admarvel.android.ads.AdMarvelActivity;
import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import mirafen.MiraFenTest;

@RunWith(RobolectricTestRunner.class)
public class ADS_AdMarvelTest {

    private final ADS_AdMarvel ads = new ADS_AdMarvel();

    /** What the AdMarvel stand-in logged of each request, in order. */
    private static List<String> requests() {
        // Keeps only messages that start with requestNewInterstitialAd, so the last element is the
        // most recent ad request.
        return ShadowLog.getLogsForTag("AdMarvel").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("requestNewInterstitialAd")).collect(Collectors.toList());
    }

    private static String lastRequest() {
        List<String> all = requests();
        // Fails on an empty log, so callers must call AdMarvelPrepareAds first.
        return all.get(all.size() - 1);
    }

    private Activity showAd(Activity game) {
        // Show must answer SHOW_AD and start AdMarvelActivity from the game activity. The started
        // intent is then built and set up, so tests can check whether it finishes.
        assertEquals(ADS_AdMarvel.SHOW_AD, ads.AdMarvelShowAds());
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(AdMarvelActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AdMarvelActivity.class, started).setup().get();
    }

    @Test
    public void initNeedsTheGameActivityAndDestroyUninitializes() throws Exception {
        LoaderActivity.m_Activity = null;
        assertEquals(ADS_AdMarvel.ERROR_INIT, ads.AdMarvelInit("colony", "unity", "", "", false));
        assertEquals(ADS_AdMarvel.ERROR_INIT, ads.AdMarvelPrepareAds());
        assertEquals(ADS_AdMarvel.ERROR_INIT, ads.AdMarvelShowAds());

        MiraFenTest.launch();
        // With "colony" as the first id, init and the later status query both report
        // INIT_ADCOLONY.
        assertEquals(ADS_AdMarvel.INIT_ADCOLONY, ads.AdMarvelInit("colony", "unity", "", "", false));
        assertEquals(ADS_AdMarvel.INIT_ADCOLONY, ads.AdMarvelStatusInit());
        // After Destroy, a new prepare leaves the show status at REQUEST_AD, where the next test
        // reaches SUCCESS_AD.
        ads.Destroy();
        ads.AdMarvelPrepareAds();
        assertEquals(ADS_AdMarvel.REQUEST_AD, ads.AdMarvelStatusShow());
    }

    @Test
    public void targetingGoesWithEveryRequest() throws Exception {
        MiraFenTest.launch();
        ads.AdMarvelInit("colony", "unity", "", "", true);
        ads.AdMarvelSetStringParam(ADS_AdMarvel.AGE, "30");
        ads.AdMarvelSetStringParam(ADS_AdMarvel.GENDER, "m");
        // Setting AGE a second time replaces 30 with 31, so the request carries AGE=31 next to
        // GENDER=m.
        ads.AdMarvelSetStringParam(ADS_AdMarvel.AGE, "31");
        ads.AdMarvelPrepareAds();
        assertEquals(ADS_AdMarvel.SUCCESS_AD, ads.AdMarvelStatusShow());
        assertTrue(lastRequest().endsWith("targeting={AGE=31, GENDER=m}"));
        // Passing true as init's last argument gives a request with the test partner id and the
        // phone video site.
        assertTrue(lastRequest().contains("partnerId=YOUR_TEST_PARTNER_ID siteId=YOUR_TEST_VIDEO_PHONE_SITE_ID"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void releaseTabletRequestUsesItsSite() throws Exception {
        MiraFenTest.launch();
        ads.AdMarvelInit("colony", "unity", "", "", false);
        ads.AdMarvelPrepareAds();
        assertTrue(lastRequest().contains("partnerId=YOUR_PARTNER_ID siteId=YOUR_VIDEO_TABLET_SITE_ID"));
    }

    @Test
    public void callersSiteAndPartnerGoWithRequests() throws Exception {
        MiraFenTest.launch();
        // Non-empty site and partner arguments replace the built-in ids in every request.
        ads.AdMarvelInit("colony", "unity", "site-7", "partner-3", false);
        ads.AdMarvelPrepareAds();
        assertTrue(lastRequest().contains("partnerId=partner-3 siteId=site-7"));
    }

    @Test
    public void failedVideoRetriesAsBannerAfterThreeSeconds() throws Exception {
        MiraFenTest.launch();
        // An empty first id leaves the request pending at REQUEST_AD after one logged request.
        ads.AdMarvelInit("", "unity", "", "", false);
        ads.AdMarvelPrepareAds();
        assertEquals(ADS_AdMarvel.REQUEST_AD, ads.AdMarvelStatusShow());
        assertEquals(1, requests().size());
        // Moving Timer back by 3001 ms puts the request past its three-second wait. The next
        // status check then reports FAILED_REQUEST_AD and issues a banner-site request.
        ads.Timer -= 3001;
        assertEquals(ADS_AdMarvel.FAILED_REQUEST_AD, ads.AdMarvelStatusShow());
        assertTrue(lastRequest().contains("siteId=YOUR_BANNER_PHONE_SITE_ID"));
        // A fresh prepare goes back to the video site.
        ads.AdMarvelPrepareAds();
        assertTrue(lastRequest().contains("siteId=YOUR_VIDEO_PHONE_SITE_ID"));
    }

    @Test
    public void showNeedsAReceivedAd() throws Exception {
        Activity game = MiraFenTest.launch();
        ads.AdMarvelInit("colony", "unity", "", "", false);
        // Showing before any prepare answers FAILED_REQUEST_AD.
        assertEquals(ADS_AdMarvel.FAILED_REQUEST_AD, ads.AdMarvelShowAds());
        ads.AdMarvelPrepareAds();
        showAd(game);
        assertTrue(ShadowLog.getLogsForTag("ADS_AdMarvel").stream().anyMatch(log -> log.msg.equals("onInterstitialDisplayed")));
    }

    @Test
    public void closeAndHideEndInClose() throws Exception {
        Activity game = MiraFenTest.launch();
        ads.AdMarvelInit("colony", "unity", "", "", false);
        ads.AdMarvelPrepareAds();
        Activity ad = showAd(game);
        // Closing sets CLOSE_AD and finishes the ad activity. A second close keeps CLOSE_AD.
        ads.AdMarvelClose();
        assertEquals(ADS_AdMarvel.CLOSE_AD, ads.AdMarvelStatusShow());
        assertTrue(ad.isFinishing());
        ads.AdMarvelClose();
        assertEquals(ADS_AdMarvel.CLOSE_AD, ads.AdMarvelStatusShow());

        ads.AdMarvelPrepareAds();
        ad = showAd(game);
        // Hiding a shown ad ends in CLOSE_AD and a finishing activity, the same as closing it.
        ads.AdMarvelHideAds();
        assertEquals(ADS_AdMarvel.CLOSE_AD, ads.AdMarvelStatusShow());
        assertTrue(ad.isFinishing());
    }
}
