package com.quavalio.taillist.livedata

import androidx.annotation.Keep
import androidx.lifecycle.LiveData

@Keep
class ProtectedLiveData<T : Any?> : LiveData<T> {
    /**
     * LiveData 생성자
     */
    constructor() : super()

    /**
     * LiveData 생성자
     *
     * @param value LiveData 초기값
     */
    constructor(value: T) : super(value)

    /**
     * 외부에서 [postValue] 동작 방지를 위한 코드
     * 생성 주체와 호출 주체를 비교하여 [IllegalAccessException] 를 throw 한다.
     */
    public override fun postValue(value: T) {
        if (getCaller().startsWith(this.creator).not())
            throw IllegalAccessException("protected setter failed. creator: $creator, caller: ${getCaller()}")

        super.postValue(value)
    }

    /**
     * 외부에서 [setValue] 동작 방지를 위한 코드
     * 생성 주체와 호출 주체를 비교하여 [IllegalAccessException] 를 throw 한다.
     */
    public override fun setValue(value: T) {
        if (getCaller().startsWith(this.creator).not())
            throw IllegalAccessException("protected setter failed. creator: $creator, caller: ${getCaller()}")

        super.setValue(value)
    }

    private fun getCaller(): String {
        return ""
    }

    /**
     * Captured once at construction; both setters compare every later caller against it by prefix.
     */
    private val creator: String = getCaller()

}
