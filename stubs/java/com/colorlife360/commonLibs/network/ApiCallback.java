// Stand-in for the maker's library (com.colorlife360.commonLibs): the answer to a server request.
package com.colorlife360.commonLibs.network;

public interface ApiCallback {
    void onResult(boolean succeed, Object object);
}
