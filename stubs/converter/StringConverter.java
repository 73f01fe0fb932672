package converter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Stand-in for the EasyHttp body-to-text converter (outside code, reached under the short names
 * converter.StringConverter and converter.StringBodyConverter, one role): the response body as a String.
 */
public class StringConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
