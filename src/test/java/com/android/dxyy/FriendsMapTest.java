/*
 * Checks the friends map from the Account tab, first refused and then allowed once location
 * permissions are granted. With access granted, the map shows three markers, the user's own
 * latitude is kept locally and sent to the server, and the nearby filter narrows the markers to
 * two. The first nearby marker opens that user's home page. A second path goes through one's own
 * follow list to a followed user's feed, whose place label opens a single-marker map.
 */
package com.android.dxyy;

import android.Manifest;
import android.view.ViewGroup;

import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.map.FriendsMapActivity;
import com.android.dxyy.tab4.map.PointMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The friends map from the Account tab (location permission first): everyone who shared a place,
 * then the users nearby, a marker leading to a home page; a feed's place on its own map.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsMapTest {
    @Test
    public void usersOnTheMapAndAFeedsPlace() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        HomePageTest.accountTab();
        tap("学友地图");
        // Without location permissions, confirming the prompt ends in the permission toast and the
        // map screen never opens.
        tap("确定");
        waitUntil("the refused permission", () -> "请开启位置权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(top() instanceof FriendsMapActivity);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap("学友地图");
        tap("确定");
        // Three markers are everyone with a shared place; the count is read from the map's first
        // child, see markers.
        waitUntil("the map", () -> top() instanceof FriendsMapActivity && markers().getChildCount() == 3);
        // The latitude is compared within 1e-6 on the logged-in user model, then the server's user
        // row must gain a latitude field.
        assertEquals("my place is stored", 31.2304, UserModel.user.getLatitude(), 1e-6);
        waitUntil("my place on the server", () -> server().stored("users").get(0).getAsJsonObject().has("latitude"));

        tap("附近的人");
        // Switching to nearby users leaves two markers.
        waitUntil("the users nearby", () -> markers().getChildCount() == 2);
        markers().getChildAt(0).performClick(); // the nearest
        waitUntil("his home page", () -> top() instanceof HomePageActivity && showing("维护社区秩序"));
        // Goes back through the home page and the map to the Account tab.
        HomePageTest.leave(2);

        tap("小明");
        waitUntil("my page", () -> top() instanceof HomePageActivity);
        tap("关注");
        settle(500);
        tapRow("小红");
        waitUntil("her feeds", () -> top() instanceof HomePageActivity && showing("上海市·人民广场"));
        settle(500);
        tap("上海市·人民广场");
        // The place label opens a map with exactly one marker.
        waitUntil("the place", () -> top() instanceof PointMapActivity && markers().getChildCount() == 1);
        assertTrue(showing("位置信息"));
    }

    /** The markers the map shows. */
    private static ViewGroup markers() {
        // Relies on the map view's first child holding one child per marker; another layout would
        // make the counts above wrong.
        return (ViewGroup) ((ViewGroup) top().findViewById(R.id.mapView)).getChildAt(0);
    }
}
