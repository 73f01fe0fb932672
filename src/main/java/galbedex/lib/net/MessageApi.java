package galbedex.lib.net;

import java.util.List;

import galbedex.lib.entity.Message2;
import galbedex.lib.entity.Msg;
import galbedex.lib.entity.MyNotification;
import galbedex.lib.entity.MyPage;
import galbedex.lib.net.callback.RespDataCallback;
import galbedex.lib.net.callback.SimpleRespCallback;

import annotations.NonNull;
import annotations.Nullable;

/**
 * Push alias registration and message read state. Two message models exist, Msg and Message2, each
 * with its own fetch and mark-read calls, so IDs from one list should go only to the matching
 * call.
 */
public interface MessageApi {
    /**
     * 删除个推推送别名。
     *
     * @param alias  别名
     * @param cid    用户唯一标识
     * @param report 数据上报器
     */
    void deleteGeTuiPushAlias(@NonNull String alias, @Nullable String cid, @Nullable SimpleRespCallback report);
    
    /**
     * 删除个推推送别名。
     *
     * @param cid    用户唯一标识
     * @param alias  别名
     * @param report 数据上报器
     */
    void deleteGeTuiPushAliasByCid(@NonNull String cid, @NonNull String alias, @Nullable SimpleRespCallback report);
    
    /**
     * 删除 JPush 别名
     *
     * @param alias  别名
     * @param imei   IMEI
     * @param report 数据上报器
     */
    void deleteJPushAlias(@NonNull String alias, @Nullable String imei, @Nullable SimpleRespCallback report);
    
    /**
     * 获取未读消息
     *
     * @param page     页码
     * @param pageSize 每页大小
     */
    void getUnreadMessages(int page, int pageSize, @NonNull RespDataCallback<List<Msg>> callback);
    
    /**
     * 获取未读消息
     *
     * @param page     页码
     * @param pageSize 每页大小
     */
    void getUnreadMessages2(int page, int pageSize, @NonNull RespDataCallback<List<Message2>> callback);
    
    /**
     * 设置已读消息
     *
     * @param ids    消息 ID 列表。
     * @param report 数据上报器
     */
    void markMessage2Read(@NonNull List<Integer> ids, @Nullable SimpleRespCallback report);
    
    /**
     * 设置已读消息
     *
     * @param id     消息 ID
     * @param report 数据上报器
     */
    void markMessageRead(int id, @Nullable SimpleRespCallback report);
    
    /**
     * 设置已读消息。
     *
     * @param ids    消息 ID
     * @param report 数据上报器
     */
    void markMessageRead(@NonNull List<Integer> ids, @Nullable SimpleRespCallback report);
    
    /**
     * 设置通知已读消息
     *
     * @param ids      要标记的消息的 ID。
     * @param callback 回调
     */
    void markNotificationAsRead(@NonNull List<Integer> ids, @Nullable SimpleRespCallback callback);
    
    /**
     * 查询未读通知消息
     *
     * @param page     页码
     * @param pageSize 每页大小
     * @param callback 回调
     */
    void queryUnreadNotifications(int page, int pageSize, @Nullable RespDataCallback<MyPage<MyNotification>> callback);
    
    /**
     * 设置个推推送别名。
     *
     * @param alias  别名
     * @param cid    用户唯一标识
     * @param report 数据上报器
     */
    void setGeTuiPushAlias(@NonNull String alias, @NonNull String cid, @Nullable SimpleRespCallback report);
}
