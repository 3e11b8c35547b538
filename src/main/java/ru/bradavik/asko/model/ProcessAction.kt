package ru.bradavik.asko.model

/**
 * Класс-перечисление действий над процессом
 */
enum class ProcessAction {
    /* Создание процесса */
    create,
    /* Редактирование формы процесса */
    editForm,
    /**
     * name() and valueOf() use the exact spelling shown, so renaming any constant changes its
     * string form.
     */
    createProcess,
    /* Редактирование структуры процесса */
    editProcessSteps,
    /* Повторить шаги */
    repeatSteps,
    /* Оформление соглашения */
    makeAgreement,
    share,
    /* Архивация */
    archive,
    /* Сниженные требования к сбору данных GPS */
    gpsLowDemand,
    /* Без предупреждения об удалении */
    noDeleteWarning,
    /* Отправка процесса на проверку */
    sendToReview
}
