package ru.bradavik.asko.data.network

import i.d0
import n.d_2
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadService {
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): d_2<d0>
}
