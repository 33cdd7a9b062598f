/*
 * Turns an HTTP response body into the callback's result type by reading the generic argument of
 * the subclass's superclass and parsing the JSON with Convert.fromJson over a Gson JsonReader. A
 * code other than "0" becomes an IllegalStateException, which CommonCallback.onError then routes
 * by code.
 */
package com.mivalin.beautyshop.callback;

import com.google.gson.stream.JsonReader;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.SimpleResponse;
import com.lzy.okhttputils.exception.IllegalStateException;
import com.lzy.okhttputils.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonDataCallback<T> extends CommonCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The concrete callback must directly extend a parameterized type, for example new
        // DialogCallback<BaseResponse<Foo>>(activity){...}; then params[0] is BaseResponse<Foo>,
        // rawType is BaseResponse and typeArgument is Foo. A plain T such as String fails the next
        // check with code "102".
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Type type = params[0];
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException("102", "没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // Void is tested before the raw type, so BaseResponse<Void> is read as a SimpleResponse
        // and converted with toResponse.
        if (typeArgument == Void.class) {
            SimpleResponse baseResponse = (SimpleResponse) Convert.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            String code = baseResponse.code;
            String msg = baseResponse.msg;
            if (!code.equals("0")) {
                throw new IllegalStateException(code, msg);
            } else {
                return (T) baseResponse.toResponse();
            }
        } else if (rawType == BaseResponse.class) {
            /* 有数据的返回 */
            BaseResponse baseResponse = (BaseResponse) Convert.fromJson(jsonReader, type);
            response.close();
            String code = baseResponse.code;
            String msg = baseResponse.msg;
            if (!code.equals("0")) {
                throw new IllegalStateException(code, msg);
            }
            return (T) baseResponse;
        } else {
            // Any other parameterized type, such as List<Foo>, has its body closed and is rejected
            // with code "101".
            response.close();
            throw new IllegalStateException("101", "系统错误，请联系客服人员");
        }
    }
}
