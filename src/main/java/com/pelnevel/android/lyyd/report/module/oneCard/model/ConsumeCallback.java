/*
 * Turns the server's one-card consumption list into ConsumeRecord objects and reports the outcome
 * on presenter.handler. A failure posts message what 3124 with the error text, and a success posts
 * what 3123 with the built list. Each map in the response becomes one record with six string
 * fields copied across. A missing key yields whatever JsonUtils.getMapString returns for it.
 */
package com.pelnevel.android.lyyd.report.module.oneCard.model;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ConsumeCallback implements ListCallback {

    private final ConsumePresenter presenter;

    ConsumeCallback(ConsumePresenter target) {
        this.presenter = target;
    }

    @Override
    public void onFailure(String errMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 3124, errMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<ConsumeRecord> consumeLogs = new ArrayList<>();
        for (Map<String, Object> map : list) {
            ConsumeRecord cr = new ConsumeRecord();

            // 消费时间
            String xfsj = JsonUtils.getMapString(map, "xfsj");
            cr.setConsumeTime(xfsj);

            // 商户名称
            String shmc = JsonUtils.getMapString(map, "shmc");
            cr.setMerchant(shmc);

            String xfje = JsonUtils.getMapString(map, "xfje");
            cr.setAmount(xfje);

            String szlx = JsonUtils.getMapString(map, "szlx");
            cr.setCardType(szlx);

            String xflx = JsonUtils.getMapString(map, "xflx");
            cr.setConsumeType(xflx);

            String syje = JsonUtils.getMapString(map, "syje");
            cr.setBalance(syje);

            consumeLogs.add(cr);
        }

        // An empty response list still posts 3123, carrying an empty list.
        presenter.sendHandlerMessageWhat(presenter.handler, 3123, consumeLogs);
    }
}
