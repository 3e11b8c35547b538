package ru.bradavik.asko.inspection

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Подписка устройства на push-темы по логину пользователя
 */

class PushTopicManager : BaseDeviceStatus() {

    /**
     * Подписка устройства на получение сообщений
     * @param login Логин Пользователя
     */
    fun subscribeToTopic(login: String) {

        //Заменяем недопустимые для имени темы символы
        val regexLogin = Regex("[^a-zA-Z0-9-_.~%]+").replace(login, "~")

        //Подписка на тему для сообщений с сервера
        FirebaseMessaging.getInstance().subscribeToTopic(regexLogin)
    }

    /**
     * Отписка устройства от получения сообщений
     * @param login Логин Пользователя
     */

    fun unsubscribeFromTopic(login: String) {
        //Заменяем недопустимые для имени темы символы
        val regexLogin = Regex("[^a-zA-Z0-9-_.~%]+").replace(login, "~")

        //Отписка от темы для сообщений с сервера
        FirebaseMessaging.getInstance().unsubscribeFromTopic(regexLogin)
    }
}
