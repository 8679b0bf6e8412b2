// Stand-in for the maker's library (com.colorlife360.commonLibs): the answer to a server request.
package com.colorlife360.commonLibs.api;

public interface ApiResponseHandler {
    void onResponse(boolean success, Object response);
}
