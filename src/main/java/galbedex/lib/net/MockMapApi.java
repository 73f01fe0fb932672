package galbedex.lib.net;

import java.util.List;

import galbedex.lib.entity.MockMap;
import galbedex.lib.entity.MockMapMember;
import galbedex.lib.entity.MockMarker;
import galbedex.lib.entity.MockPolygon;
import galbedex.lib.entity.MockRoute;
import galbedex.lib.net.callback.RespDataCallback;
import galbedex.lib.net.callback.SimpleRespCallback;

import annotations.NonNull;

/**
 * Mock map operations. Maps, markers, polygons and routes use int IDs, while members and requests
 * use string IDs. Create and update calls for markers, polygons and routes take the whole entity,
 * and IDs come from the entity itself.
 */
public interface MockMapApi {
    /**
     * 添加虚拟地图成员。
     *
     * @param mapId    地图 ID。
     * @param userId   用户 ID。
     * @param callback 回调
     */
    void addMockMapMember(int mapId, @NonNull String userId, @NonNull SimpleRespCallback callback);
    
    /**
     * 添加虚拟地图成员申请。
     *
     * @param mapId    地图 ID。
     * @param userId   用户 ID。
     * @param callback 回调。
     */
    void addMockMapMemberRequest(int mapId, @NonNull String userId, @NonNull SimpleRespCallback callback);
    
    /**
     * 添加虚拟地图标记。
     *
     * @param marker   Marker。
     * @param callback 回调
     */
    void addMockMarker(@NonNull MockMarker marker, @NonNull SimpleRespCallback callback);
    
    /**
     * 创建虚拟地图
     *
     * @param name     虚拟地图名称
     * @param callback 回调
     */
    void createMockMap(@NonNull String name, @NonNull RespDataCallback<MockMap> callback);
    
    /**
     * 创建虚拟多边形
     *
     * @param polygon  Polygon。
     * @param callback 回调
     */
    void createMockPolygon(@NonNull MockPolygon polygon, @NonNull SimpleRespCallback callback);
    
    /**
     * 创建虚拟路线。
     *
     * @param route    Route。
     * @param callback 回调
     */
    void createMockRoute(@NonNull MockRoute route, @NonNull SimpleRespCallback callback);
    
    /**
     * 删除虚拟地图
     *
     * @param mapId    虚拟地图 ID
     * @param callback 回调
     */
    void deleteMockMap(int mapId, @NonNull SimpleRespCallback callback);
    
    /**
     * 删除虚拟地图成员
     *
     * @param mapId    虚拟地图 ID
     * @param memberId 虚拟地图成员 ID
     * @param callback 回调
     */
    void deleteMockMapMember(int mapId, @NonNull String memberId, @NonNull SimpleRespCallback callback);
    
    /**
     * 删除虚拟地图标记。
     *
     * @param markerId Marker ID
     * @param callback 回调
     */
    void deleteMockMarker(int markerId, @NonNull SimpleRespCallback callback);
    
    /**
     * 删除虚拟多边形。
     *
     * @param polygonId Polygon ID
     * @param callback  回调
     */
    void deleteMockPolygon(int polygonId, @NonNull SimpleRespCallback callback);
    
    /**
     * 删除虚拟路线。
     *
     * @param routeId  路线 ID
     * @param callback 回调
     */
    void deleteMockRoute(int routeId, @NonNull SimpleRespCallback callback);
    
    /**
     * 查询单个虚拟地图
     *
     * @param mapId    虚拟地图 ID
     * @param callback 回调
     */
    void getMockMap(int mapId, @NonNull RespDataCallback<MockMap> callback);
    
    /**
     * 查询虚拟地图列表
     *
     * @param callback 回调
     */
    void getMockMapList(@NonNull RespDataCallback<List<MockMap>> callback);
    
    /**
     * 查询虚拟地图成员列表
     *
     * @param mapId    虚拟地图 ID
     * @param callback 回调
     */
    void getMockMapMemberList(int mapId, @NonNull RespDataCallback<List<MockMapMember>> callback);
    
    /**
     * 查询虚拟地图标记列表
     *
     * @param mapId    地图 ID。
     * @param callback 回调
     */
    void getMockMarkerList(int mapId, @NonNull RespDataCallback<List<MockMarker>> callback);
    
    /**
     * 查询多边形列表。
     *
     * @param mapId    地图 ID。
     * @param callback 回调
     */
    void getMockPolygonList(int mapId, @NonNull RespDataCallback<List<MockPolygon>> callback);
    
    /**
     * 查询路线列表。
     *
     * @param mapId    地图 ID。
     * @param callback 回调
     */
    void getMockRouteList(int mapId, @NonNull RespDataCallback<List<MockRoute>> callback);
    
    /**
     * 回复添加虚拟地图的申请。
     *
     * @param requestId 申请 ID。
     * @param accepted  true 为接受，false 为拒绝
     * @param mapId     虚拟地图 ID
     * @param callback  回调
     */
    void replyMockMapMemberRequest(@NonNull String requestId, boolean accepted, int mapId,
                                   @NonNull SimpleRespCallback callback);
    
    /**
     * 更新虚拟地图
     *
     * @param mapId    虚拟地图 ID
     * @param name     虚拟地图名称
     * @param callback 回调
     */
    void updateMockMap(int mapId, @NonNull String name, @NonNull SimpleRespCallback callback);
    
    /**
     * 更新虚拟标记
     *
     * @param marker   标记。
     * @param callback 回调
     */
    void updateMockMarker(@NonNull MockMarker marker, @NonNull SimpleRespCallback callback);
    
    /**
     * 更新虚拟多边形。
     *
     * @param polygon  多边形。
     * @param callback 回调
     */
    void updateMockPolygon(@NonNull MockPolygon polygon, @NonNull SimpleRespCallback callback);
    
    /**
     * 更新虚拟路线。
     *
     * @param route    虚拟路线
     * @param callback 回调
     */
    void updateMockRoute(@NonNull MockRoute route, @NonNull SimpleRespCallback callback);
}
