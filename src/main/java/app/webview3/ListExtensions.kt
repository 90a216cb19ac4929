package app.webview3

/** 리스트의 모든 요소에 대해 `action` 함수를 인덱스 높은 순으로 수행한다. */
fun <T> List<T>.forEachReverse(action: (T) -> Unit) {
    for (i in size - 1 downTo 0)
        action(get(i))
}
