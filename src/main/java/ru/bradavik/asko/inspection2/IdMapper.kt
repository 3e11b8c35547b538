package ru.bradavik.asko.inspection2

import n.n.d_2
import ru.bradavik.asko.entity.CompanyEntity

object IdMapper : d_2<CompanyEntity?, String?> {
    override fun call(company: CompanyEntity?): String? {
        // Yields the company's logoIcon, or null when there is no company.
        return company?.logoIcon
    }
}
