/*
 * Returns the company's logoIcon, or null when the company itself is null.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.entity.CompanyEntity

object IdMapper : Func1<CompanyEntity?, String?> {
    override fun call(company: CompanyEntity?): String? {
        return company?.logoIcon
    }
}
