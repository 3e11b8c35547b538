/*
 * Exception carrying a fixed title and details text in Russian.
 */
package ru.bradavik.asko.db.error

class OutdatedVersionException : Exception() {
    val title = "Внимание"
    val details = "Вы используете не актуальную версию приложения, обновление уже доступно в Google Play"
}
