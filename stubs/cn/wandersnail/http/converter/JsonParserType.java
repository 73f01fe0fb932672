package cn.wandersnail.http.converter;

/** Stand-in for EasyHttp's JsonParserType: which JSON library the client's default converters use. */
public enum JsonParserType {
    GSON
}
