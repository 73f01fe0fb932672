package cn.wandersnail.http.download;

/** Stand-in for EasyHttp's download worker (k_2): the running download, which i() cancels. */
public interface k_2<T> {
    void i();
}
