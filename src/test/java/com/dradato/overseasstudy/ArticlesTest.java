/*
 * Robolectric tests that drive the article screens through their real views, with the rule from
 * TestSupport.app() around each test. The news list is expected to page in tens, 10, 20, then 25,
 * and to hide its footer at the end. Its pull-down refresh is expected to reset it to one page.
 * The encyclopedia and topic lists are expected to page on pull up and reset on pull down. A
 * tapped row must open WebViewActivity with the expected title and URL. The last test checks that
 * failed requests inside withApiDown clear every loading indicator and leave the list as it was.
 */
package com.dradato.overseasstudy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.net.ApiUrls;
import com.dradato.overseasstudy.ui.activity.EncyclopediasActivity;
import com.dradato.overseasstudy.ui.activity.NewsListActivity;
import com.dradato.overseasstudy.ui.activity.TopicActivity;
import com.dradato.overseasstudy.ui.activity.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 7: the news list, the encyclopedia, the topics and the article page. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Rule
    public final TestRule app = TestSupport.app();

    @Test
    public void newsListPagesRefreshesAndOpensArticles() throws Exception {
        // setupActivity runs the activity up to resumed, so the first page request is already
        // sent.
        NewsListActivity activity = Robolectric.setupActivity(NewsListActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.xListView);
        TestSupport.waitFor(() -> itemCount(list) == 10);
        // Each scroll to the last row lets the list's auto load ask for the next page; the third
        // page holds 5.
        scrollToEnd(list);
        TestSupport.waitFor(() -> itemCount(list) == 20);
        scrollToEnd(list);
        TestSupport.waitFor(() -> itemCount(list) == 25);
        scrollToEnd(list);
        TestSupport.waitMillis(500);
        assertEquals(25, itemCount(list));
        // The last row is the footer; zero height means the list has hidden it because nothing
        // more can load.
        assertEquals(0, list.getAdapter().getView(list.getCount() - 1, null, list).getHeight());

        list.setSelection(0);
        TestSupport.waitMillis(100);
        TestSupport.pullDown(list);
        // A refresh replaces the paged rows with the first page of 10.
        TestSupport.waitFor(() -> itemCount(list) == 10);
        TestSupport.waitMillis(100);
        // Child 0 is the header row, back to zero height once the refresh has stopped.
        assertEquals(0, list.getChildAt(0).getHeight());

        // Position 2 is the second news item, because the header row takes position 0.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent article = TestSupport.startedIntent(WebViewActivity.class);
        NewsInfo second = (NewsInfo) list.getItemAtPosition(2);
        assertEquals("SSAT考试备考指南", second.title);
        assertEquals(ApiUrls.ARTICLE_WEB_URL + "?id=2&type=article", article.getStringExtra("url"));
    }

    @Test
    public void encyclopediaShowsCategoryEightAndPagesBothWays() throws Exception {
        EncyclopediasActivity activity = Robolectric.setupActivity(EncyclopediasActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.listView);
        final ListView list = pull.getRefreshableView();
        TestSupport.waitFor(() -> itemCount(list) == 10);
        // Adapter index i + 1 skips the one header row the pull-to-refresh list puts first.
        for (int i = 0; i < 10; i++) {
            assertEquals(8, ((NewsInfo) list.getAdapter().getItem(i + 1)).category);
        }
        scrollToEnd(list);
        TestSupport.waitMillis(100);
        // The pull up loads the next page, and the list grows to 13.
        TestSupport.pullUp(pull);
        TestSupport.waitMillis(1000);
        TestSupport.waitFor(() -> itemCount(list) == 13);
        list.setSelection(0);
        TestSupport.waitMillis(100);
        TestSupport.pullDown(pull);
        TestSupport.waitMillis(1000);
        TestSupport.waitFor(() -> itemCount(list) == 10);

        NewsInfo first = (NewsInfo) list.getAdapter().getItem(1);
        // The row view handles its own click here, not the list's item click.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(ApiUrls.ARTICLE_WEB_URL + "?id=" + first.id + "&type=article",
                TestSupport.startedIntent(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void topicsPageAndOpenTheirOwnUrl() throws Exception {
        TopicActivity activity = Robolectric.setupActivity(TopicActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.listView);
        final ListView list = pull.getRefreshableView();
        TestSupport.waitFor(() -> itemCount(list) == 10);
        // Position 1 is the first topic, after the header row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent topic = TestSupport.startedIntent(WebViewActivity.class);
        assertEquals("2027美高申请专题", topic.getStringExtra("title"));
        assertEquals("https://www.studyabroad.example/topic/1", topic.getStringExtra("url"));

        scrollToEnd(list);
        TestSupport.waitMillis(100);
        TestSupport.pullUp(pull);
        TestSupport.waitMillis(1000);
        // The second page adds 2 topics, for 12 in all.
        TestSupport.waitFor(() -> itemCount(list) == 12);
    }

    @Test
    public void articlePageShowsItsTitleAndFollowsLinks() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "<b>留学</b>专题")
                .putExtra("url", "https://www.studyabroad.example/topic/1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The title extra's HTML tags are stripped, so only its text is shown.
        assertEquals("留学专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals("https://www.studyabroad.example/topic/1", shadowOf(webView).getLastLoadedUrl());

        // A link followed in the page must load in the same WebView, not leave the activity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("https://www.studyabroad.example/topic/2"));
        assertEquals("https://www.studyabroad.example/topic/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failedRequestsStopTheIndicatorsAndKeepTheList() throws Exception {
        NewsListActivity news = Robolectric.setupActivity(NewsListActivity.class);
        final ListView newsList = (ListView) news.findViewById(R.id.xListView);
        TestSupport.waitFor(() -> itemCount(newsList) == 10);
        // The adapter's last view is the footer TextView itself, so its text can be read and
        // clicked.
        final TextView footer = (TextView) newsList.getAdapter().getView(newsList.getCount() - 1, null, newsList);
        TestSupport.withApiDown(() -> {
            footer.performClick();
            // Right after the click the footer shows its loading label.
            assertEquals("正在加载…", footer.getText().toString());
            // A return to the "more" label shows that stopLoadMore ran after the failure.
            TestSupport.waitFor(() -> footer.getText().toString().equals("查看更多"));
            return null;
        });
        assertEquals(10, itemCount(newsList));
        // Outside withApiDown, scrolling to the end must still load the second page.
        scrollToEnd(newsList);
        TestSupport.waitFor(() -> itemCount(newsList) == 20);

        EncyclopediasActivity encyclopedia = Robolectric.setupActivity(EncyclopediasActivity.class);
        final PullToRefreshListView pull = (PullToRefreshListView) encyclopedia.findViewById(R.id.listView);
        TestSupport.waitFor(() -> itemCount(pull.getRefreshableView()) == 10);
        TestSupport.withApiDown(() -> {
            TestSupport.pullDown(pull);
            assertTrue(pull.isRefreshing());
            TestSupport.waitFor(() -> !pull.isRefreshing());
            scrollToEnd(pull.getRefreshableView());
            TestSupport.waitMillis(100);
            TestSupport.pullUp(pull);
            assertTrue(pull.isRefreshing());
            TestSupport.waitFor(() -> !pull.isRefreshing());
            return null;
        });
        // Neither failed pull dropped or added rows.
        assertEquals(10, itemCount(pull.getRefreshableView()));
        TestSupport.pullUp(pull);
        TestSupport.waitFor(() -> itemCount(pull.getRefreshableView()) == 13);
    }

    /** Shows the list's last row, and so its footer. */
    static void scrollToEnd(ListView list) {
        // Index of the last data row: 10 news rows with one header and one footer give 12 rows, so
        // 12 - 1 - 1 = 10.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
    }

    /** Rows of the adapter, without the list's header and footer. */
    static int itemCount(ListView list) {
        // For 12 rows with one header and one footer this gives 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a minimal request for the WebViewClient's shouldOverrideUrlLoading(WebView,
     * WebResourceRequest); only the URL matters to the test.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
