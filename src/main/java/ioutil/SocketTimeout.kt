package ioutil

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout

/**
 * SocketTimeout 类用于处理套接字超时。
 * 继承自 Timeout 类。
 */
internal class SocketTimeout // 构造函数，接收一个套接字对象。

    (private val socket: Socket) : AsyncTimeout() {

    /**
     * 当超时发生时调用此方法。
     */
    override fun timedOut() {
        // Closing the socket makes any blocked read or write on it fail, which ends the timed-out
        // operation.
        try {
            // 尝试关闭套接字。
            socket.close()
        } catch (e: Exception) {
            // 记录无法关闭超时套接字的异常。
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // 如果该 AssertionError 不是来自套接字，则重新抛出。
            if (!isAssertionErrorFromSocket(e)) {
                // Only AssertionErrors raised by the socket itself are logged and swallowed; any
                // other one propagates.
                throw e
            }
            // 记录无法关闭超时套接字的异常。
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }

    /**
     * 创建一个新的 SocketTimeoutException 实例。
     * @param e 原始的 IOException。
     * @return 新创建的 SocketTimeoutException。
     */
    override fun newTimeoutException(e: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (e != null) {
            // Keeps the original IOException as the cause so the underlying failure stays visible.
            ioe.initCause(e)
        }
        return ioe
    }
}
