// Stand-in for the IronSource mediation SDK, which no registry serves here.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
