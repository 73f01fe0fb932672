// Stand-in name: EasyHttp's RequestConfig as the code names it here (see RequestConfig).
package cn.wandersnail.http

typealias c_2 = RequestConfig
