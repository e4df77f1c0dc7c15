package com.cybetra.yami.risk.client;

/**
 * Retrofit service of the risk-control (fengkong) cloud built by RetrofitClient; no call site in the
 * app declares a request on it.
 */
public interface RiskApi {
}
