/*
 * Holds a UserModel so it can pass where a BaseModel is expected.
 */
package ru.bradavik.asko.model

class UserModelWrapper (val userModel: UserModel): BaseModel()
