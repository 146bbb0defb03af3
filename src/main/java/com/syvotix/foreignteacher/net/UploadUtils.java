/*
 * Turns file paths and strings into OkHttp multipart pieces for upload requests. Each file becomes
 * a form-data part under a key chosen by the caller, with the file's name as its filename and the
 * given MediaType. Text values become parts with no filename and the type text/plain. Callers
 * either collect a List of Parts or build a whole MultipartBody of type FORM.
 */
package com.syvotix.foreignteacher.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {

    /**
     * file转成多文件RequestBody
     */
    public static List<MultipartBody.Part> fileList2PartList(String key, List<String> filePaths, MediaType mediaType){

        // Every path gets the same key, so the server receives repeated fields with that name, in
        // the same order as filePaths.
        List<MultipartBody.Part> partList = new ArrayList<>(filePaths.size());
        for (String path : filePaths) {
            MultipartBody.Part part = getFilePart(key,path,mediaType);
            partList.add(part);
        }
        return partList;
    }

    public static MultipartBody.Part getFilePart(String key, String filePath, MediaType mediaType) {
        File file = new File(filePath);
        // The file is read only when the request body is written, so a missing path fails at send
        // time, not here.
        RequestBody filebody = RequestBody.create(mediaType, file);
        // getName() keeps only the last path segment. For example, "/sdcard/a/photo.jpg" is sent
        // with the filename "photo.jpg".
        return MultipartBody.Part.createFormData(key, file.getName(), filebody);
    }

    public static MultipartBody fileListToMultipartBody(String key, List<String> filePaths, MediaType mediaType) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        for(String filePath : filePaths) {

            File file = new File(filePath);
            RequestBody filebody = RequestBody.create(mediaType, file);
            multipartBodyBuilder.addFormDataPart(key, file.getName(), filebody);
        }
        // FORM sets the type to multipart/form-data instead of the default multipart/mixed.
        // build() throws IllegalStateException if filePaths was empty, because a multipart body
        // needs at least one part.
        multipartBodyBuilder.setType(MultipartBody.FORM);
        return multipartBodyBuilder.build();
    }

    public static void addTextPart(List<MultipartBody.Part> partList, String key, String value, int index) {
        // Inserts at index and shifts later parts along. An index below 0 or above the list size
        // throws IndexOutOfBoundsException.
        partList.add(index, getTextPart(key,value));
    }

    public static MultipartBody.Part getTextPart(String key, String value) {
        // A null filename makes this a plain form field rather than a file.
        return MultipartBody.Part.createFormData(key, null, RequestBody.create(MediaType.parse("text/plain"),value));
    }

    public static MultipartBody.Builder addTextPart(MultipartBody.Builder multipartBodyBuilder, String key, String value){
        return multipartBodyBuilder.addFormDataPart(key, null, RequestBody.create(MediaType.parse("text/plain"),value));
    }

}
