// Stand-in name: the EasyHttp request callback as the code names it here (see callback.ResultCallback).
package h

typealias e_2<T> = callback.ResultCallback<T>
