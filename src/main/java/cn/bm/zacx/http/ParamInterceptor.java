/*
 * Adds configured headers, query parameters and form fields to each request it intercepts.
 * ParamInterceptor.Builder fills the four collections, then intercept rebuilds the request in
 * order: headers first, then the URL query, then, for POST only, a new FormBody or MultipartBody
 * with the extra fields placed ahead of the original ones. All steps share one Request.Builder, so
 * each later build keeps the earlier changes. Other body types and non-POST requests pass on with
 * only their headers and query changed.
 */
package cn.bm.zacx.http;

import android.text.TextUtils;

import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.config.AppPrefs;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class ParamInterceptor implements Interceptor {
    /**
     * Keys and values appended to the URL; held in a HashMap, so their order in the query is
     * unspecified.
     */
    Map<String, String> queryParams;
    /**
     * Sent only with POST requests whose body is a FormBody or a MultipartBody.
     */
    Map<String, String> formParams;
    /**
     * Stored values for header_token and userId are ignored; intercept reads those two from
     * AppPrefs on each request.
     */
    Map<String, String> headers;
    /**
     * Whole "name: value" lines, checked by the Builder to contain a colon.
     */
    List<String> extraHeaders;
    private String emptyValue = "";
    /**
     * Overwritten by intercept with the latest lng and lat form values it copies, like lat below.
     */
    private String lng = "";
    private String lat = "";

    public ParamInterceptor() {
        this.queryParams = new HashMap();
        this.formParams = new HashMap();
        this.headers = new HashMap();
        this.extraHeaders = new ArrayList();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String url = request.url() + "";
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // add() appends rather than replaces, so a header already on the request gains a second
        // value.
        if (this.headers.size() > 0) {
            for (Map.Entry<String, String> headerEntry : this.headers.entrySet()) {
                // The token header is left out when no token is stored, rather than being sent
                // empty.
                if (headerEntry.getKey().equals("header_token")) {
                    if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                        headersBuilder.add(headerEntry.getKey(), AppPrefs.getToken());
                    }
                } else if (headerEntry.getKey().equals("userId")) {
                    // String concatenation turns whatever getUserId returns into text, "null"
                    // included.
                    headersBuilder.add(headerEntry.getKey(), "" + AppPrefs.getUserId());
                } else {
                    headersBuilder.add(headerEntry.getKey(), headerEntry.getValue());
                }
            }
        }
        if (this.extraHeaders.size() > 0) {
            for (String header : this.extraHeaders) {
                // Headers.Builder splits each line at its first colon into name and value.
                headersBuilder.add(header);
            }
        }
        Headers newHeaders = headersBuilder.build();
        builder.headers(newHeaders);
        // Building here from the same builder means the query and body steps below keep these
        // headers.
        request = builder.build();
        if (this.queryParams.size() > 0) {
            // applyQueryParams also sets the new URL on builder, so the later builder.build() in
            // the form step keeps the query.
            request = applyQueryParams(request.url().newBuilder(), builder, this.queryParams);
        }
        // Example: formParams {a=1} with a POST form body b=2 becomes a=1&b=2; a key present in
        // both is sent twice, not merged.
        if (this.formParams != null && this.formParams.size() > 0 && request.method().equals("POST")) {
            if (request.body() instanceof FormBody) {
                // add the extra form parameters first
                FormBody.Builder newFormBuilder = new FormBody.Builder();

                if (this.formParams.size() > 0) {
                    for (Map.Entry<String, String> entry : formParams
                            .entrySet()) {
                        newFormBuilder.add(entry.getKey(), entry.getValue());
                    }
                }

                // copy the existing form fields, remembering lng and lat
                FormBody formBody = (FormBody) request.body();

                int oldBodySize = formBody.size();
                if (oldBodySize > 0) {
                    for (int i = 0; i < oldBodySize; i++) {
                        String paramterName = formBody.name(i);
                        String paramterValue = formBody.value(i);
                        newFormBuilder.add(paramterName, paramterValue);
                        // Each match overwrites the field, so with repeated names the last value
                        // wins.
                        if ("lng".equals(formBody.name(i))) {
                            lng = formBody.value(i);
                        }
                        if ("lat".equals(formBody.name(i))) {
                            lat = formBody.value(i);
                        }
                    }
                }
                // post forms
                builder.post(newFormBuilder.build());

                // create new request
                request = builder.build();
                // copy existing multipart
            } else if (request.body() instanceof MultipartBody) {

                // The rebuilt body always uses multipart/form-data with a newly generated
                // boundary, whatever type the original body had.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);

                for (Map.Entry<String, String> entry : formParams
                        .entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }

                MultipartBody oldBody = (MultipartBody) request
                        .body();
                List<MultipartBody.Part> oldParts = oldBody.parts();

                if (oldParts != null && oldParts.size() > 0) {
                    for (MultipartBody.Part part : oldParts) {
                        // Original parts are reused as they are, with their own part headers,
                        // after the added fields.
                        multipartBuilder.addPart(part);
                    }
                }
                // create new body
                builder.post(multipartBuilder.build());

                // create new request
                request = builder.build();
            }
        }

        return chain.proceed(request);
    }

    /**
     * Connects to a fixed HTTP host with a 3 second connect timeout and formats the Date header of
     * its response as HH:mm in GMT+08. A missing Date header reads as 0 and formats as 08:00; an
     * IOException is printed and the empty string returned.
     */
    private String fetchNetworkTime() {
        String time = "";
        try {//取得资源对象
            URL url = new URL("http://www.baidu.com");
            //生成连接对象
            URLConnection uc = url.openConnection();
            //发出连接
            uc.setConnectTimeout(3000);
            uc.connect();
            //读取网站日期时间
            long ld = uc.getDate();
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            time = formatter.format(new Date(ld));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * True only for a POST whose body reports an x-www-form-urlencoded subtype; a null request,
     * body or content type gives false.
     */
    private boolean isFormPost(Request request) {
        boolean isFormPost = false;
        if (null != request) {
            if (TextUtils.equals(request.method(), "POST")) {
                RequestBody body = request.body();
                if (body != null) {
                    MediaType type = body.contentType();
                    if (type != null) {
                        isFormPost = TextUtils.equals(type.subtype(), "x-www-form-urlencoded");
                    }
                }
            }
        }
        return isFormPost;
    }

    /**
     * Returns null when queryParams is empty, so callers must check the size first, as intercept
     * does.
     */
    private Request applyQueryParams(HttpUrl.Builder builder,
                                     Request.Builder rb, Map<String, String> queryParams) {
        Request request = null;
        if (queryParams.size() > 0) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            HttpUrl url = builder.build();
            rb.url(url);
            request = rb.build();
        }
        return request;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives "" and a
     * write failure gives "did not work".
     */
    private static String bodyToString(final RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            if(requestBody != null)
                requestBody.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Every add call changes the one interceptor made in the constructor, and build returns that
     * same object, so calls made after build still change it.
     */
    public static class Builder {
        ParamInterceptor interceptor;

        public Builder() {
            this.interceptor = new ParamInterceptor();
        }

        /**
         * A repeated key replaces the earlier value, as in the other put-based adders.
         */
        public Builder addFormParam(final String key, final String value) {
            this.interceptor.formParams.put(key, value);
            return this;
        }

        public Builder addFormParams(final Map<String, String> params) {
            this.interceptor.formParams.putAll(params);
            return this;
        }

        public Builder addHeader(final String key, final String value) {
            this.interceptor.headers.put(key, value);
            return this;
        }

        public Builder addHeaders(final Map<String, String> headers) {
            this.interceptor.headers.putAll(headers);
            return this;
        }

        /**
         * Lines without a colon are rejected here with IllegalArgumentException, before any
         * request is made.
         */
        public Builder addHeaderLine(final String headerLine) {
            if (headerLine.indexOf(":") == -1) {
                throw new IllegalArgumentException("Unexpected header: "
                        + headerLine);
            }
            this.interceptor.extraHeaders.add(headerLine);
            return this;
        }

        /**
         * Lines are checked one by one, so those before a bad line are already stored when the
         * exception is thrown.
         */
        public Builder addHeaderLines(final List<String> headerLines) {
            for (final String headerLine : headerLines) {
                if (headerLine.indexOf(":") == -1) {
                    throw new IllegalArgumentException("Unexpected header: "
                            + headerLine);
                }
                this.interceptor.extraHeaders.add(headerLine);
            }
            return this;
        }

        public Builder addQueryParam(final String key, final String value) {
            this.interceptor.queryParams.put(key, value);
            return this;
        }

        public Builder addQueryParams(final Map<String, String> params) {
            this.interceptor.queryParams.putAll(params);
            return this;
        }

        public ParamInterceptor build() {
            return this.interceptor;
        }
    }
}
