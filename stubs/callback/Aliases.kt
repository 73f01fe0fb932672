// Stand-in names: the EasyHttp request callback under the other short names the code uses (see ResultCallback).
package callback

typealias RequestCallback<T> = ResultCallback<T>

typealias HttpCallback<T> = ResultCallback<T>
