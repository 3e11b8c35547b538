/*
 * An exception that carries Sber ID person data out of the login chain.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.SberIdPersonDataModel

class SberIdPersonDataException(val personDataModel: SberIdPersonDataModel)
	: Exception()
