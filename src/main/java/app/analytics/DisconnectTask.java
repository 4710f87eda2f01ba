/*
 * Scheduled task whose kind chooses its work: kind 0 disconnects a connected client, and any other
 * kind only logs a warning.
 */
package app.analytics;

public final class DisconnectTask extends ScheduledTask
{

    public final int kind;
    public final ServiceClient service;

    public DisconnectTask(ServiceClient client, AnalyticsContext context, int kind)
    {
        super(context);
        this.kind = kind;
        service = client;
    }

    @Override
    public final void execute()
    {
        int i = kind;
        ServiceClient client = service;
        switch(i) {
        case 0: // '\0'
            // The worker-thread check runs first, and disconnect happens only while the client
            // reports a connection, so running against an already disconnected client does
            // nothing.
            client.checkOnWorkerThread();
            if (client.isConnected())
            {
                client.getLog().verbose.log("Inactivity, disconnecting from the service");
                client.disconnect();
            }
            break;

        default:
            client.getLog().warning.log("Tasks have been queued for a long time");
            break;
        }
    }
}
