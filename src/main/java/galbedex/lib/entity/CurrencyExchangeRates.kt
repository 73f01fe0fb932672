/*
 * baseCode names one currency; the map is keyed by currency code and may be null.
 */
package galbedex.lib.entity

/**
 * 货币汇率，conversionRates 为相对同一基准货币的汇率
 */
class CurrencyExchangeRates {
    var baseCode: String? = null
    var conversionRates: Map<String, Double>? = null
}
