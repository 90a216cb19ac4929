package com.quavalio.taillist.repository

/** Keeps the push token that Firebase hands the app. */
interface TokenRepository {
    fun saveToken(token: String)
}
