/*
 * Turns an ActivityResponse into a list of display-ready banners. fromResponse hands the response
 * to BannerParser, whose parse reads only the first result entry. It returns an empty list when
 * the response is null, has no results, or that entry's appShow flag is not 1, and otherwise a
 * one-element list. createBanner fills the text fields from the result and its first goods detail,
 * and picks drawable resources by goods name and region.
 */
package com.galsaza.view.activity.model;

import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.RegionUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivityBanner {
    private String dateRange;
    private String price;
    private String name;
    private String link;
    private String salePrice;
    private String timeRange;
    private String discount;
    private int itemImageRes;
    private int backgroundRes;

    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    public String getLink() {
        return this.link;
    }

    public void setBackgroundRes(int id) {
        this.backgroundRes = id;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setItemImageRes(int id) {
        this.itemImageRes = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public static List<ActivityBanner> fromResponse(ActivityResponse rsp) {
        return new BannerParser(rsp).parse();
    }

    public static class BannerParser {
        private ActivityResponse response;

        public BannerParser(ActivityResponse response) {
            this.response = response;
        }

        private ActivityBanner createBanner(ActivityResponse.ResultBean result) {
            ActivityBanner banner = new ActivityBanner();
            banner.setName(result.getGoodsName());
            banner.setItemImageRes(itemImage(result));
            banner.setBackgroundRes(bannerBackground());
            // Falls back to the fixed store address when the response's store URL is blank, so the
            // banner link is not left blank.
            banner.setLink(StringUtils2.defaultIfBlank(response.getStoreUrl(), "https://store.example/shop"));
            // Date and time ranges become display text through ActivityRange; a time range
            // "10:00:00~18:00:00" becomes "10 AM - 18 PM".
            banner.setDateRange(ActivityRange.toDateExpression(result.getEventDateRange()));
            banner.setTimeRange(ActivityRange.toTimeExpression(result.getEventTimeRange()));
            List<ActivityResponse.ResultBean.GoodsDetailsListBean> details = result.getGoodsDetailsList();
            // Price, sale price and discount are set only when at least one goods detail exists;
            // otherwise those fields stay null.
            if (!ObjectUtils.isEmpty(details)) {
                ActivityResponse.ResultBean.GoodsDetailsListBean detail = details.get(0);
                // The list price is cast to int, dropping any fraction: currency "$" with price
                // 99.9 gives "$99". The sale price is appended as its getter returns it.
                banner.setPrice(detail.getGoodsDetailsCurrency() + (int) detail.getGoodsDetailsPrice());
                banner.setSalePrice(detail.getGoodsDetailsCurrency() + detail.getEventPriceResult());
                // The event price is cast to int and shown as a percentage: 20.0 with discount
                // type "OFF" gives "20% OFF".
                banner.setDiscount((int)detail.getEventPrice() + "% " + result.getDiscountType());
            }
            return banner;
        }

        private int bannerBackground() {
            // RegionUtils.isJapan() chooses between the two background drawables.
            return RegionUtils.isJapan() ? R.drawable.bg_activity_banner_jp : R.drawable.bg_activity_banner;
        }

        private int itemImage(ActivityResponse.ResultBean result) {
            // Only an exact, case-sensitive name match selects the first item image; any other
            // name, null included, falls back to the second drawable.
            if ("WiiM Pro".equals(result.getGoodsName())) {
                return R.drawable.ic_activity_banner_item_wiim_pro;
            } else {
                return R.drawable.ic_activity_banner_item_wiim_mini;
            }
        }

        public List<ActivityBanner> parse() {
            if (this.response == null || ObjectUtils.isEmpty(this.response.getResult())) {
                return Collections.emptyList();
            }
            ActivityResponse.ResultBean result = this.response.getResult().get(0);
            if (result.getAppShow() != 1) {
                return Collections.emptyList();
            }
            return Arrays.asList(createBanner(result));
        }
    }
}
