package galbedex.lib.net;

import java.util.List;

import galbedex.lib.entity.Couple;
import galbedex.lib.entity.Friend;
import galbedex.lib.entity.LatestLocation;
import galbedex.lib.net.callback.RespDataCallback;
import galbedex.lib.net.callback.SimpleRespCallback;

import annotations.NonNull;
import annotations.Nullable;

/**
 * Friend and couple pairing requests. Friend and couple IDs are ints, while user and request IDs
 * are strings, so they cannot be swapped.
 */
public interface FriendPairApi {
    /**
     * 绑定好友。
     *
     * @param acceptedId 被邀请绑定的用户 ID。
     * @param callback   回调。
     */
    void bindCouple(@NonNull String acceptedId, @NonNull SimpleRespCallback callback);
    
    /**
     * 删除好友关系。
     *
     * @param friendId 好友 ID。
     * @param callback 回调。
     */
    void deleteFriend(int friendId, @NonNull SimpleRespCallback callback);
    
    /**
     * 查询伴侣
     *
     * @param callback 回调。
     */
    void getCouple(@NonNull RespDataCallback<Couple> callback);
    
    /**
     * 查询好友列表
     */
    void getFriendList(@NonNull RespDataCallback<List<Friend>> callback);
    
    /**
     * 向当前好友戳一下
     */
    void pokeCouple(@NonNull SimpleRespCallback callback);
    
    /**
     * 回复绑定情侣申请。
     *
     * @param requestId 申请 ID。
     * @param accepted  true 为接受绑定，false 为拒绝绑定。
     * @param callback  回调。
     */
    void replyBindCoupleRequest(@NonNull String requestId, boolean accepted, @NonNull SimpleRespCallback callback);
    
    /**
     * 求助
     *
     * @param friendIds  好友 ID 列表。
     * @param location   当前位置。
     * @param dataReport 回调。
     */
    void seekHelp(@NonNull List<String> friendIds, @Nullable LatestLocation location,
                  @Nullable SimpleRespCallback dataReport);
    
    /**
     * 解绑伴侣好友。
     *
     * @param coupleId Couple ID。
     * @param callback 回调。
     */
    void unbindCouple(int coupleId, @NonNull SimpleRespCallback callback);
}
