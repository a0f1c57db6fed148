import spaceport.computer.alerts.Alert

class Router {
    @Alert('on /orders get')
    static void orders(def r) { r.writeToClient('orders') }

    @Alert('~/order/(\\d+)')
    static void order(def r) { r.writeToClient('one order') }
}
