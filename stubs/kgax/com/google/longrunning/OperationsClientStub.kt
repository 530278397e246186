// Stand-in for the kgax stub of the google.longrunning.Operations service: each client builds
// one, and none calls a method on it.
package com.google.longrunning

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.stub.AbstractStub

class OperationsClientStub(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT
) : AbstractStub<OperationsClientStub>(channel, callOptions) {
    override fun build(channel: Channel, callOptions: CallOptions): OperationsClientStub =
        OperationsClientStub(channel, callOptions)
}
