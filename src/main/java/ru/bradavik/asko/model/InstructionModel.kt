package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Описывает ту или иную инструкцию до непосредственно фотографирования
 */
data class InstructionModel(

        /**
         * Идентификатор инструкции
         */
        @SerializedName("hash")
        var instructionHash: String? = null,

        /**
         * Ссылка на изображение маски
         */
        @SerializedName("mask")
        var maskImageUrl: String? = null,

        /**
         * Описание для человека
         */
        @SerializedName("text")
        var text: String = "",

        /**
         * Заголовок кадра
         */
        @SerializedName("title")
        var title: String? = null,

        /**
         * Является ли текущий кадр одним из многих (например, нужно 4 селфи)
         */
        @SerializedName("isMulti")
        var isMulti: Boolean = false,

        /**
         * Надо ли брать фото только из галереи
         */
        @SerializedName("fromGallery")
        var fromGallery: Boolean = false,

        /**
         * По поведению аналогично [isMulti], но указывает на минимально нужное количество файлов
         */
        @SerializedName("min")
        var min: Int = 0,

        /**
         * По поведению аналогично [isMulti], но указывает на максимально нужное количество файлов
         */
        @SerializedName("max")
        var max: Int = 0,

        /**
         * Тип шага (фото, видео, файл, селфи)
         */
        @SerializedName("stepType")
        var stepType: String? = null,

        /**
         * Ограничение на максимальную длину видеоинструкции в секундах
         */
        @SerializedName("durationMaxSecs")
        var durationMaxSecs: Long = 0,

        /**
         * Признак фонового видео
         */
        @SerializedName("isBackgroundVideo")
        var isBackgroundVideo: Boolean = false,

        /**
         * Ссылка на изображение целевого положения для совмещения
         */
        @SerializedName("angleImage")
        var angleImage: String? = null,

        /**
         * Ориентация, допустимая для съемки во время данного шага
         */
        @SerializedName("orientation")
        var orientation: String? = null,

        /**
         * Список с набором вспомогательных изображений для совмещения
         */
        @SerializedName("hintImages")
        var hintImages: List<String>? = null,

        /**
         * Видна ли в текущий момент подсказка
         */
        @SerializedName("showHideHint")
        var showHideHint: Boolean = false,

        /**
         * Запущен ли в текущий момент показ подсказки принудительно
         */
        @SerializedName("showHintForcibly")
        var showHintForcibly: Boolean = false,

        @SerializedName("ord")
        var ord: Int = 0,

        /**
         * Признак основного фото
         */
        @SerializedName("isMainPhoto")
        var isMainPhoto: Boolean = false,

        /**
         * Скрывается ли инструкция с экрана съемки
         */
        @SerializedName("isHidden")
        private var mIsHidden: Boolean? = null,

        ) : Serializable {

    /**
     * Backed by a nullable field because the JSON may omit "isHidden" or send it as null. Both
     * cases read as false here, so callers never see null.
     */
    val isHidden: Boolean
        get() = mIsHidden ?: false

    /**
     * Companion members are static, so these constants are not part of an instance's serialized
     * state.
     */
    companion object {

        /**
         * stepType holds PHOTO, VIDEO, FILE or SELFIE, the step kinds listed on that field. Each
         * string must equal the text sent in JSON for stepType or orientation exactly, since
         * values are matched by their spelling.
         */
        private val LANDSCAPE = "landscape"
        private val PHOTO = "photo"
        private val VIDEO = "video"
        private val FILE = "file"
        private val SELFIE = "selfie"
        private val ANY = "any"
        private val PORTRAIT = "portrait"


        /**
         * These properties expose the private constants so other code compares against one shared
         * spelling instead of repeating literals.
         */
        val landscapeType: String
            get() = LANDSCAPE

        val portraitType: String
            get() = PORTRAIT

        val anyType: String
            get() = ANY

        val fileType: String
            get() = FILE

        val photoType: String
            get() = PHOTO

        val selfieType: String
            get() = SELFIE


        val videoType: String
            get() = VIDEO
    }
}
